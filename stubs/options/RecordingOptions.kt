// Stand-in for the Moloco SDK's metric recording options.
package options

class RecordingOptions
