package api

/** A model parsed from one response of the payments API. */
interface ResponseModel
