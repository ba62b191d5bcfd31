package com.brirevio.util

/** The holder ServiceModule hands to each RepositoryManager; it has no members that any caller uses. */
class EmptyUtils
