package com.brirevio.media.service.player.dataSource.hifi

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.brirevio.logger.Logger

/**
 * An HTTP data source that logs each request it opens, and hands the work to the wrapped one.
 */
class LoggingHttpDataSource(private val upstream: DataSource) : DataSource by upstream {

    override fun open(dataSpec: DataSpec): Long {
        Logger.d(LOG_TAG, "[HTTP] open ${dataSpec.uri}")
        return upstream.open(dataSpec)
    }

    class Factory(private val dataSourceFactory: HttpDataSource.Factory) : DataSource.Factory {
        override fun createDataSource(): DataSource = LoggingHttpDataSource(dataSourceFactory.createDataSource())
    }

    private companion object {
        const val LOG_TAG = "Bridator.Media.Http"
    }
}
