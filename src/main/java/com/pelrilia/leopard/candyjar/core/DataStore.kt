package com.pelrilia.leopard.candyjar.core

/**
 * Declares no members; implementing it adds no required methods.
 */
interface DataStore
