// Stand-in: the Flutter engine's handwriting (scribe) method channel; its handler answers the engine's calls.
package app.channels

class HandwritingChannel {
    var handler: Any? = null
}
