// Stand-in for the Singular Flutter plugin's attribution side: the plugin itself (app.singular.LinkPlugin).
package attribution

typealias AttributionManager = app.singular.LinkPlugin
