package model

/** What a session parser gives: the server's description of how a session may be paid. */
interface PaymentMethodMetadata
