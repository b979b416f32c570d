package app.loader

/** What a content loader opens a URI as: a stream, or an asset file descriptor. */
enum class LoaderKind { STREAM, ASSET_FILE }
