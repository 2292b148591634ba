// Stand-in for the outside io.meltaria player framework: something known by a name (plugin companions).
package io.meltaria.player.base

interface NamedType {
    val name: String
}
