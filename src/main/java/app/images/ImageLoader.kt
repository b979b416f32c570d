package app.images

/** Loads the images a screen shows. */
interface ImageLoader
