// Stand-in for the HTTP client's response transformer step.
package net.transformers

import net.client.ClientScope

class ResponseTransformStep(val scope: ClientScope, val continuation: Any?)
