/*
 * The station details load in progress: what the steps of StationDetailsPresenterImpl.loadData
 * (StationItemsMapper) read their presenter through.
 */
package com.brirevio.station.presenter

internal class LoadDataCoroutine(val presenter: StationDetailsPresenterImpl)
