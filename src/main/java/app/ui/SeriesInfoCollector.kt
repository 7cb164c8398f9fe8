/*
 * Emits series info loading as LoadResult values into a ResultCollector received as the lambda
 * argument. It first emits Loading and then loads the repository config. With a config it collects
 * the series info flow for seriesId; without one it emits an Error. collectorValue holds the
 * collector across suspensions, and label marks the resume point, from 1 after Loading and 2 after
 * the config load to 3 or 4 after the final collect or emit.
 */
package app.ui

import kotlin.coroutines.Continuation

@SuspendMetadata(
    c = "com.torbevio.cbplayer.core.xtream.XtreamContentRepository\$getSeriesInfo\$1",
    f = "XtreamContentRepository.kt",
    l = [453, 455, 457, 469],
    m = "invokeSuspend",
)
internal class SeriesInfoCollector(
    private val repository: XtreamContentRepository,
    private val seriesId: Int,
    continuation: Continuation<*>?,
) : SuspendLambdaBase(2, continuation), BinaryFunction {
    /**
     * Holds the collector from create between suspensions; it is cleared before the last step
     * because labels 3 and 4 never read it.
     */
    private var collectorValue: Any? = null
    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>?,
    ): Continuation<*> {
        val instance = SeriesInfoCollector(repository, seriesId, completion)
        instance.collectorValue = value
        return instance
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1, p2 as Continuation<*>?) as SeriesInfoCollector).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val collector: ResultCollector
        var needsConfig = false
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                collector = collectorValue as ResultCollector
                val loading = LoadResult.Loading<Any?>()
                collectorValue = collector
                label = 1
                if (collector.emit(loading, this) === suspended) {
                    return suspended
                }
                needsConfig = true
            }
            1 -> {
                collector = collectorValue as ResultCollector
                ResultUtils.throwOnFailure(value)
                needsConfig = true
            }
            // Label 2 resumes with the loaded config in value and falls through to the null check.
            2 -> {
                collector = collectorValue as ResultCollector
                ResultUtils.throwOnFailure(value)
            }
            3, 4 -> {
                ResultUtils.throwOnFailure(value)
                return UnitValue.INSTANCE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (needsConfig) {
            collectorValue = collector
            label = 2
            // value carries the config so that the direct and the resumed paths reach the same
            // cast.
            value = repository.loadXtreamConfig(this)
            if (value === suspended) {
                return suspended
            }
        }
        // A null config emits an Error with a fixed message instead of making the request.
        val config = value as XtreamConfig?
        if (config != null) {
            val client = XtreamContentRepository.getClient(repository)
            val request = SeriesInfoRequest(client, config, seriesId, null)
            // The run ends when collect returns, or when it resumes at label 3 after suspending.
            val flow = BlockFlow(request)
            val forwarder = SeriesInfoForwarder<Any?>(collector, repository, seriesId)
            collectorValue = null
            label = 3
            if (flow.collect(forwarder, this) === suspended) {
                return suspended
            }
        } else {
            val error = LoadResult.Error<Any?>("Configura\u00e7\u00e3o Xtream n\u00e3o encontrada", null)
            collectorValue = null
            label = 4
            if (collector.emit(error, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
