/*
 * Loads markets from the markets service, mapping each response to a.b with the body's markets
 * field, or to a.a with ApiError.instance. Both calls sit inside try/catch, so any Exception
 * thrown during the call, such as a network failure, also yields a.a rather than reaching the
 * caller.
 */
package com.brirevio.repository.impl

import com.brirevio.api.service.MarketsService
import com.brirevio.api.model.Market
import com.brirevio.repository.ApiError
import com.brirevio.repository.MarketSource
import d.b.a

class NewMarketsRepositoryImpl(
    private val marketsService: MarketsService
) : MarketSource {


    override suspend fun getMarketById(id: Int): a<ApiError, Market> = try {
        val response = marketsService.getMarketById(id)
        when {
            // The single-market lookup reads the same markets field as getMarkets; a null body or
            // field falls through the elvis to a.a.
            response.isSuccessful -> response.body()?.markets?.run { a.b(this) }
                ?: a.a(ApiError.instance)
            else -> a.a(ApiError.instance)
        }
    } catch (e: Exception) {
        a.a(ApiError.instance)
    }

    override suspend fun getMarkets(orderFirst: Int, orderSecond: Int): a<ApiError, List<Market>> =
        try {
            val response =
                marketsService.getMarkets(sort = orderFirst, order = orderSecond)
            when {
                response.isSuccessful -> response.body()?.markets?.run {
                    a.b(this)
                } ?: a.a(ApiError.instance)
                else -> a.a(ApiError.instance)
            }
        } catch (e: Exception) {
            a.a(ApiError.instance)
        }
}
