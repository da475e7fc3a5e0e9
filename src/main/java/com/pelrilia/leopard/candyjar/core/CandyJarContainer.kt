/*
 * Joins DataStore and BlockLifeCycleObserver into one type without adding any members.
 */
package com.pelrilia.leopard.candyjar.core

interface CandyJarContainer : DataStore, BlockLifeCycleObserver
