package com.stripe.android.link

/** The contract the wallet's activity is started with; only named as a type so far. */
class LinkActivityContract
