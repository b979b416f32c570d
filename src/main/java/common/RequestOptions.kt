package common

/** Options of one API call; the library's calls need none of their own yet. */
class RequestOptions
