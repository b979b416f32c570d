package com.google.crypto.tink.shaded.protobuf

/** Encodes a named value (TaggedDelegate tag 13). */
interface Codec
