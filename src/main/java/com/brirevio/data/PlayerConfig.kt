/*
 * What PlayerService needs from the app graph to build its session callback: the repository
 * manager that picks a source per audio type, and the network monitor that reports connectivity.
 */
package com.brirevio.data

import com.brirevio.repository.RepositoryManager
import com.brirevio.util.NetworkMonitor

class PlayerConfig(
    val repositoryManager: RepositoryManager,
    val networkMonitor: NetworkMonitor
)
