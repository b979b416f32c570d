package base

/** What the wallet button shows besides its label; the tree has one kind, app.compose.content.EmptyContent. */
abstract class ContentLambda
