package e7

/** The wallet's inline sign-up state, which a customer sheet refuses (NavigationLambda 16, 19). */
class l
