/*
 * Gathers small helpers shared across the app. Context and Activity helpers do nothing or return
 * null on a null receiver. Others convert between px and dp, combine LiveData, build fragments
 * with arguments, filter exceptions and split or decode strings. tryCatchNetworking ties into the
 * api package: it runs a request and, on failure, maps the exception to a status code through the
 * NetworkUtil mappers. That code is written onto the fallback object when it is an
 * HttpStatusResponse.
 */
package rs.rts.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.net.SocketException
import java.net.URLDecoder
import java.net.UnknownHostException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass
import kotlin.system.exitProcess
import rs.rts.R
import rs.rts.data.model.requestsAndResponses.HttpStatusResponse
import rs.rts.util.Constants
import rs.rts.util.SafeClickListener
import rs.rts.util.api.ktorResponseExceptionMessage
import rs.rts.util.api.ktorResponseNoInternetExceptionMessage
import rs.rts.util.api.ktorResponseUnknownHostExceptionMessage
import rs.rts.util.exception.RtsNoInternetException

/**
 * Shows a [Toast] with the given text when the context is not null
 */
fun Context?.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
    this?.let { Toast.makeText(it, text, duration).show() }

/**
 * Extension to return the bold sans [Typeface]
 */
fun Context?.rtsSansTypefaceBold(): Typeface? = this?.let {
    // A null context yields null instead of loading the font; the same holds for the font helpers
    // below.
    ResourcesCompat.getFont(it, R.font.rtssans_bold)
}

/**
 * Extension to return the regular sans [Typeface]
 */
fun Context?.rtsSansTypefaceRegular(): Typeface? = this?.let {
    ResourcesCompat.getFont(it, R.font.rtssans_regular)
}

/**
 * Extension to return the italic sans [Typeface]
 */
fun Context?.rtsSansTypefaceItalic(): Typeface? = this?.let {
    ResourcesCompat.getFont(it, R.font.rtssans_italic)
}

/**
 * Extension to return Inter regular [Typeface]
 */
fun Context?.interTypefaceRegular(): Typeface? = this?.let {
    ResourcesCompat.getFont(it, R.font.inter_regular)
}

/**
 * Extension to return Inter bold [Typeface]
 */
fun Context?.interTypefaceBold(): Typeface? = this?.let {
    ResourcesCompat.getFont(it, R.font.inter_bold)
}

/**
 * URL-decodes the [String] as UTF-8, returning it unchanged when decoding fails
 */
fun String?.decodeString(): String? {
    return try {
        // Turns "+" into a space and decodes escapes, so "a+b%20c" becomes "a b c". A malformed
        // escape such as a lone "%" makes decode throw, and the catch returns the input unchanged.
        URLDecoder.decode(this, "UTF-8")
    } catch (e: Exception) {
        this
    }
}

/**
 * Divides by the system display density and truncates: at density 2.0, 15 px gives 7 dp.
 */
val Int.dpFromPx: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncates the product: at density 2.625, 10 dp gives 26.25, stored as 26 px.
 */
val Int.pxFromDp: Int
    get() = ((this) * Resources.getSystem().displayMetrics.density).toInt()

fun Activity?.showAlert(
    title: String = Constants.NO_INTERNET_CONNECTION_TITLE_LAT,
    message: String = Constants.NO_INTERNET_CONNECTION_LAT,
    positiveButtonText: String = Constants.NO_INTERNET_CONNECTION_BUTTON_CIR
) {
    // The dialog cannot be dismissed, and its only button ends the process with exitProcess(0).
    this?.let { activity ->
        AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText) { _, _ -> exitProcess(0) }
            .show()
    }
}

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    // Each source change recomputes block from the current values of both sources. A source that
    // has not emitted yet passes null, so block must accept nulls.
    val result = MediatorLiveData<R>()
    result.addSource(this) { result.value = block(this.value, liveData.value) }
    result.addSource(liveData) { result.value = block(this.value, liveData.value) }
    return result
}

inline fun <reified T : Fragment> newFragmentInstance(vararg params: Pair<String, Any>): T {
    // Creates the fragment through its public no-argument constructor and puts the pairs into its
    // arguments Bundle. bundleOf rejects value types that a Bundle cannot hold.
    return T::class.java.newInstance().apply { arguments = bundleOf(*params) }
}

// Runs the lambda and falls back to thenDo when any of the given exception types is thrown
fun <R> (() -> R).multiCatch(exceptions: Array<KClass<out Throwable>>, thenDo: () -> R): R {
    try {
        return this()
    } catch (e: Exception) {
        // Matches exact classes only, so a subclass of a listed type is rethrown. Throwables that
        // are not Exceptions never reach this check.
        if (!exceptions.contains(e::class)) throw e
    }
    return thenDo()
}

fun String.extractResult(): SplitResult {
    // Splits on "(" and ")": "abc(12)" gives "abc", "12" and a trailing empty part, so the pair is
    // ("abc", "12"). Input without "(" or ")" has no second part, and the index error becomes a
    // SplitError.
    val split = this.split("[()]".toRegex())
    return try {
        SplitResult.SplitSuccess(Pair(split[0], split[1]))
    } catch (e: Exception) {
        SplitResult.SplitError(e.message ?: "result extraction failed")
    }
}

fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    // Unwraps base contexts until an AppCompatActivity turns up; reaching a context that is not a
    // ContextWrapper returns null.
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

fun <T> tryCatchNetworking(block: () -> T, myObject: T): T {
    return try {
        // Presets 200 before running block. On success, block's own result is returned, and
        // myObject is returned only from the catch branches.
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = 200
        }
        block.invoke()
    } catch (e: IllegalStateException) {
        val networkRequestStatus: Pair<Int, String> = ktorResponseExceptionMessage(e)
        println(networkRequestStatus.second)
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = networkRequestStatus.first
        }
        myObject
    } catch (e: RtsNoInternetException) {
        val networkRequestStatus: Pair<Int, String> = ktorResponseNoInternetExceptionMessage(e)
        println(networkRequestStatus.second)
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = networkRequestStatus.first
            // The no-internet case is the only one that also replaces the message.
            myObject.message = Constants.NO_INTERNET_CONNECTION_DEFAULT
        }
        myObject
    } catch (e: UnknownHostException) {
        val networkRequestStatus: Pair<Int, String> = ktorResponseUnknownHostExceptionMessage(e)
        println(networkRequestStatus.second)
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = networkRequestStatus.first
        }
        myObject
    } catch (e: SocketException) {
        e.printStackTrace()
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = 0
        }
        myObject
    } catch (e: SSLPeerUnverifiedException) {
        e.printStackTrace()
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = 0
        }
        myObject
    } catch (e: Exception) {
        e.printStackTrace()
        if (myObject is HttpStatusResponse) {
            myObject.statusCode = 0
        }
        myObject
    }
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    // Installing this replaces any click listener the view already had.
    setOnClickListener(safeClickListener)
}
