/*
 * Loads images by running each request through an interceptor chain that ends in an engine
 * interceptor, inside a main-thread coroutine scope. Construction adds mappers, keyers, fetcher
 * factories and a decoder on top of the supplied component registry, and registers system
 * callbacks with the context. executeMain wraps the request in a delegate tied to its lifecycle
 * and the calling job. It then applies this loader's defaults, marks the target as loading,
 * resolves the size and proceeds through the chain. Errors other than cancellation become error
 * results, and the delegate is completed in every case.
 */
package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import compose.ImagePainter
import compose.PainterTarget
import decode.BitmapFactoryDecoder
import fetch.AssetUriFetcher
import fetch.BitmapFetcher
import app.fetch.ByteBufferFetcher
import fetch.ContentUriFetcher
import fetch.DrawableFetcher
import fetch.FileFetcher
import fetch.HttpUriFetcher
import fetch.ResourceUriFetcher
import intercept.EngineInterceptor
import intercept.InterceptorChain
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import key.FileKeyer
import key.UriKeyer
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import map.ByteArrayMapper
import map.FileUriMapper
import map.HttpUrlMapper
import map.ResourceIntMapper
import map.ResourceUriMapper
import map.StringMapper
import memory.MemoryCache
import okhttp3.HttpUrl
import request.BaseRequestDelegate
import request.DefaultRequestOptions
import request.ErrorResult
import request.ImageRequest
import request.ImageResult
import request.NullRequestData
import request.NullRequestDataException
import request.RequestService
import request.ViewTargetRequestDelegate
import support.LoaderOptions
import target.ViewTarget
import transition.TransitionTarget
import util.SystemCallbacks
import util.awaitStarted

class RealImageLoader(
    context: Context,
    override val defaults: DefaultRequestOptions,
    memoryCacheLazy: Lazy<MemoryCache?>,
    diskCacheLazy: Lazy<*>,
    callFactoryLazy: Lazy<*>,
    componentRegistry: ComponentRegistry,
    options: LoaderOptions
) : ImageLoader {

    val memoryCacheLazy: Lazy<MemoryCache?> = memoryCacheLazy
    /**
     * A supervisor job keeps one failed child coroutine from cancelling its siblings, and
     * ScopeExceptionHandler receives uncaught failures.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + ScopeExceptionHandler(this))
    private val systemCallbacks = SystemCallbacks(this, context)
    val requestService = RequestService(this, systemCallbacks)

    /**
     * Starts from the supplied registry and adds mappers, keyers, fetcher factories for each data
     * type and the bitmap decoder. Several of these entries share Uri as their type.
     */
    val components: ComponentRegistry = ComponentRegistry.Builder(componentRegistry).apply {
        addMapper(HttpUrlMapper(), HttpUrl::class.java)
        addMapper(StringMapper(), String::class.java)
        addMapper(FileUriMapper(), Uri::class.java)
        addMapper(ResourceUriMapper(), Uri::class.java)
        addMapper(ResourceIntMapper(), Integer::class.java)
        addMapper(ByteArrayMapper(), ByteArray::class.java)
        keyers.add(UriKeyer() to Uri::class.java)
        keyers.add(FileKeyer() to File::class.java)
        addFetcherFactory(HttpUriFetcher.Factory(callFactoryLazy, diskCacheLazy), Uri::class.java)
        addFetcherFactory(FileFetcher.Factory(), File::class.java)
        addFetcherFactory(AssetUriFetcher.Factory(), Uri::class.java)
        addFetcherFactory(ContentUriFetcher.Factory(), Uri::class.java)
        addFetcherFactory(ResourceUriFetcher.Factory(), Uri::class.java)
        addFetcherFactory(DrawableFetcher.Factory(), Drawable::class.java)
        addFetcherFactory(BitmapFetcher.Factory(), Bitmap::class.java)
        addFetcherFactory(ByteBufferFetcher.Factory(), ByteBuffer::class.java)
        decoderFactories.add(BitmapFactoryDecoder.Factory())
    }.build()

    /**
     * EngineInterceptor is appended after the registered interceptors, so it is always the last
     * link in the chain.
     */
    val interceptors = components.interceptors + EngineInterceptor(this, requestService)
    val isShutdown = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(systemCallbacks)
    }

    /**
     * Reading this forces the lazy cache on first access, and the value may be null.
     */
    val memoryCache: MemoryCache? get() = memoryCacheLazy.value

    override suspend fun execute(request: ImageRequest): ImageResult {
        // coroutineScope gives executeMain a job that is a child of the caller's job. Passing type
        // 1 skips the lifecycle wait, which only type 0 performs.
        return coroutineScope { executeMain(request, 1) }
    }

    suspend fun executeMain(initialRequest: ImageRequest, type: Int): ImageResult {
        // Tie the request to the lifecycle and the calling job.
        val job = coroutineContext.job
        val lifecycle = initialRequest.lifecycle
        val initialTarget = initialRequest.target
        // View targets get a delegate that also holds the loader and the target, while any other
        // target only tracks the lifecycle and the job.
        val requestDelegate = if (initialTarget is ViewTarget) {
            ViewTargetRequestDelegate(requestService.imageLoader, initialRequest, initialTarget, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        requestDelegate.assertActive()

        // The copy carries this loader's defaults and clears resolvedScale.
        val request = initialRequest.newBuilder().apply {
            defaults = this@RealImageLoader.defaults
            resolvedScale = null
        }.build()
        val eventListener = EventListener.NONE

        try {
            // The data is compared by identity with the NullRequestData object. The throw is
            // caught below and turned into an error result.
            if (request.data === NullRequestData) {
                throw NullRequestDataException("The request's data is null.")
            }
            requestDelegate.start()

            // Enqueued requests wait until the lifecycle is started.
            if (type == 0) {
                awaitStarted(request.lifecycle)
            }

            val placeholderBitmap: Bitmap? = memoryCache?.let { null }

            val target = request.target
            if (target != null) {
                // Only a target's painter receives the loading state, so requests without a target
                // skip this step.
                target.painter.updateState(ImagePainter.State.Loading(null))
            }

            val size = request.sizeResolver.size()

            // The chain runs on the request's interceptor dispatcher, and execution resumes on the
            // caller's context with the result.
            val result = withContext(request.interceptorDispatcher) {
                InterceptorChain(request, interceptors, size, eventListener, placeholderBitmap).proceed(request)
            }

            if (result is ErrorResult) {
                notifyListener(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the job cancels normally and no error result is
            // produced.
            if (throwable is CancellationException) {
                throw throwable
            }
            val result = requestService.errorResult(request, throwable)
            notifyListener(result, request.target, eventListener)
            return result
        } finally {
            // This runs on success, on error and on cancellation alike.
            requestDelegate.complete()
        }
    }

    /**
     * Only a TransitionTarget receives the error result, through a transition built by the
     * request's transition factory.
     */
    fun notifyListener(result: ErrorResult, target: PainterTarget?, listener: EventListener) {
        val request = result.request
        if (target is TransitionTarget) {
            request.transitionFactory.create(target, result).transition()
        }
    }
}
