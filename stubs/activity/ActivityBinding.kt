// Stand-in for the Flutter plugin API: the activity a plugin is attached to.
package activity

interface ActivityBinding
