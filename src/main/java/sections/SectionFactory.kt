/*
 * Holds a BlockFactory as its dependencies; it has no other members.
 */
package sections

import blocks.BlockFactory

class SectionFactory(val dependencies: BlockFactory)
