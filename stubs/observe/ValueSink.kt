// Stand-in for an InMobi SDK internal (renamed package): a sink of observed values.
package observe

interface ValueSink
