// Stand-in for a source of app info (a target type).
package functions

interface InfoSource
