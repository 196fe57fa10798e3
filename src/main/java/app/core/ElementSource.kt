/*
 * Singly linked chain: following next from any element ends at null.
 */
package app.core

/**
 * An element of a chain; next is the following one, or null at the end.
 */
interface ElementSource {
    val next: ElementSource?
}
