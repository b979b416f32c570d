package app.details

/** What a form's details resolver finds for its input. */
interface InputDetails
