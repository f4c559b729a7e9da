// Stand-in for the media pipeline's stage marker interface.
package pipeline

interface Stage
