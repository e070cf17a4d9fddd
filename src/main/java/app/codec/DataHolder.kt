/*
 * Wraps one untyped value whose meaning is chosen by an integer kind that is set at construction.
 * Each method casts value to the type it needs, so calling a method on a holder built for a
 * different kind fails at that cast. The integer constructor picks a default value for each kind,
 * while the other constructors store or build a specific object. The methods fall into separate
 * roles: protobuf field writing through a CodedOutputStream, a balancing stack of ByteStrings,
 * Reed-Solomon error correction over a GaloisField, scanner preview callbacks, request starting,
 * port lookup, a Hilt component supplier and header formatting.
 */
package app.codec

import androidx.appcompat.widget.y_2

import app.barcode.TaskDispatcher

import channel.Encodable
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Internal
import com.google.protobuf.MessageLite
import com.google.protobuf.RopeByteString
import com.google.protobuf.Schema
import com.elveno.app.R

import connection.TimeoutDelegate
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import defaults.Defaults
import app.navigation2.HiltApplication
import app.navigation2.SingletonCImpl

import encoding.Encoding
import feedback.ChangeFlag
import format.Format
import headers.HeaderBuilder

import java.io.IOException
import java.lang.reflect.Field
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.TimeUnit

import net.Url
import reedsolomon.GaloisField
import reedsolomon.ReedSolomonException
import registry.Registry
import scanner.Event
import scanner.EventSink
import scanner.PreviewSession
import scanner.Session
import tasks.Timeouts
import tracing.Trace
import transport.Endpoint
import transport.RequestContext
import transport.Transport
import util.StringUtil

/**
 * Holds a [value] whose meaning depends on [kind].
 */
class DataHolder :
    EventSink,
    ComponentSupplier,
    Encodable {
    /**
     * The object every method casts to its expected type; it may stay null for kinds 14 and 23 and
     * for the SwipeDismissBehavior constructor.
     */
    @JvmField
    var value: Any? = null
    /**
     * Selects how value is read; toString reads header pairs only when kind is 19, and the integer
     * constructor branches on it.
     */
    @JvmField
    var kind: Int = 0

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(delegate: TimeoutDelegate) :
            this(delegate, 21) {
    }

    constructor() :
            this(7) {
    }

    /**
     * Copies the builder's entries into a String array of the same size, which toString later
     * reads as alternating name and value.
     */
    constructor(builder: HeaderBuilder) {
        this.kind = 19
        val entries = builder.entries
        this.value = entries.toArray(arrayOfNulls<String>(entries.size))
    }

    /**
     * Delegates to the TimeoutDelegate constructor, so the holder ends up with kind 21 and the
     * unit given here rather than the default minutes.
     */
    constructor(unit: TimeUnit) : this(TimeoutDelegate(Timeouts.DEFAULT, unit)) {
    }

    /**
     * Kind 17 marks an Endpoint holder, the only kind defaultPort can read.
     */
    constructor(endpoint: Endpoint) : this(endpoint, 17) {
    }

    constructor(collection: kotlin.collections.a) :
            this(20) {
    }

    /**
     * Only configures the behavior and leaves value null; clamping keeps each setting within 0 to
     * 1, so 0.1 and 0.6 pass through unchanged.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        this.kind = 1
        behavior.f = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.d = 0
    }

    constructor(builder: HeaderBuilder, variant: Int) :
            this(builder) {
    }

    constructor(marker: Any?) :
            this(14) {
    }

    constructor(field: Field, variant: Int) :
            this(field) {
    }

    /**
     * Kind 6 marks a CodedOutputStream holder, which every write method below needs.
     */
    constructor(output: CodedOutputStream?) {
        this.kind = 6
        val charset: Charset = Internal.a
        // Rejects null before anything is stored, so a half-built holder never escapes.
        if (output == null) {
            throw NullPointerException("output")
        }
        this.value = output
        // Stores this holder back on the stream; writeGroup later hands that same output.c to the
        // schema, so nested group contents reach the same stream.
        output.c = this
    }

    constructor(field: Field) {
        this.kind = 5
        this.value = field
        // Makes later reflective access to the field work even when it is not public.
        field.setAccessible(true)
    }

    /**
     * Chooses a default value per kind: for example DataHolder() passes 7, which falls to the else
     * branch and gets an empty ArrayDeque of ByteStrings, the stack pushRope expects.
     */
    constructor(i: Int) {
        this.kind = i
        when (i) {
            10 -> this.value = Defaults.VALUE
            // Kind 14 leaves value null; get() relies on this to build a blank holder before
            // filling it.
            14 -> {}
            20 -> this.value = Registry()
            21 -> this.value = TimeoutDelegate(Timeouts.DEFAULT, TimeUnit.MINUTES)
            22 -> this.value = LinkedHashSet<Any?>()
            23 -> this.value = null
            else -> this.value = ArrayDeque<ByteString>()
        }
    }

    override fun onItems(list: List<*>) {
    }

    /**
     * Pauses the preview first, then, under the change flag's lock, triggers the flag only when it
     * is enabled, and finally posts a TaskDispatcher to the session handler so follow-up work runs
     * on that handler's thread.
     */
    override fun dispatchEvent(event: Event) {
        (value as Session).scannerView.preview.pause()
        val changeFlag: ChangeFlag = (value as Session).changeFlag
        synchronized(changeFlag) {
            if (changeFlag.enabled) {
                changeFlag.trigger()
            }
        }
        (value as Session).handler.post(
            TaskDispatcher(22, this, event))
    }

    /**
     * Maps the endpoint mode's ordinal to a port: ordinal 0 gives 443, ordinal 1 gives 80, and any
     * other ordinal raises AssertionError naming the mode.
     */
    override fun defaultPort(): Int {
        val endpoint = value as Endpoint
        val modeIndex = StringUtil.ordinalOf(endpoint.mode)
        val port: Int
        if (modeIndex != 0) {
            if (modeIndex != 1) {
                throw AssertionError(
                    Format.nameOf(endpoint.mode) + " not handled")
            }
            port = 80
        } else {
            port = 443
        }
        return port
    }

    /**
     * Computes syndromes of received; if all are zero nothing is changed and 0 is returned.
     * Otherwise it finds error locations and magnitudes, xors corrections into received in place
     * and returns how many symbols were corrected, throwing ReedSolomonException when the word
     * cannot be corrected.
     */
    @Throws(ReedSolomonException::class)
    fun decodeErrors(ecCount: Int, received: IntArray): Int {
        // Syndromes of the received word, highest degree first
        val receivedPoly = y_2(value as GaloisField, received)
        val syndromeCoefficients = IntArray(ecCount)

        var allZero = true

        for (i in 0 until ecCount) {
            val field = value as GaloisField
            val exponent = field.generatorBase + i
            val evaluation = receivedPoly.g(field.expTable[exponent])
            // Stores in reverse order, so i = 0 lands at index ecCount - 1 and the array is
            // highest degree first.
            syndromeCoefficients[ecCount - 1 - i] = evaluation
            if (evaluation != 0) {
                allZero = false
            }
        }

        if (allZero) {
            return 0
        }

        var remainder = y_2(value as GaloisField, syndromeCoefficients)
        val monomialField = value as GaloisField

        if (ecCount < 0) {
            throw IllegalArgumentException()
        }
        // Coefficient array with a leading 1 and ecCount zeros, e.g. ecCount 4 gives [1, 0, 0, 0,
        // 0], the highest-first form of x to the power ecCount used as the first Euclid operand.
        val monomialCoefficients = IntArray(ecCount + 1)
        monomialCoefficients[0] = 1

        var divisor = y_2(monomialField, monomialCoefficients)

        // Orders the two operands so the one with the larger m() value is the dividend in the
        // first step.
        if (divisor.m() >= remainder.m()) {
            val swap = divisor
            divisor = remainder
            remainder = swap
        }

        val baseField = value as GaloisField
        // Bezout coefficient pair of the extended Euclidean algorithm, starting at zero and one as
        // that algorithm requires.
        var tLast: y_2 = baseField.zero
        var tCurrent: y_2 = baseField.one

        // Extended Euclidean algorithm until the remainder's degree drops below ecCount / 2
        while (divisor.m() * 2 >= ecCount) {
            if (divisor.q()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }

            var quotient: y_2 = (value as GaloisField).zero

            val leadingTerm = divisor.l(divisor.m())
            val dltInverse = (value as GaloisField).inverse(leadingTerm)

            // Long division of remainder by divisor: each pass cancels the leading coefficient
            // with a scaled, shifted copy of the divisor and adds that monomial to the quotient.
            while (remainder.m() >= divisor.m() && !remainder.q()) {
                val degreeDiff = remainder.m() - divisor.m()
                val scale = (value as GaloisField).multiply(
                    remainder.l(remainder.m()), dltInverse)

                val scaleField = value as GaloisField
                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val monomial: y_2
                if (scale == 0) {
                    monomial = scaleField.zero
                } else {
                    val coefficients = IntArray(degreeDiff + 1)
                    coefficients[0] = scale
                    monomial = y_2(scaleField, coefficients)
                }

                quotient = quotient.e(monomial)

                if (degreeDiff < 0) {
                    throw IllegalArgumentException()
                }
                val term: y_2
                if (scale == 0) {
                    term = (divisor.c as GaloisField).zero
                } else {
                    val length = (divisor.d as IntArray).size
                    // Appending degreeDiff trailing zeros to a highest-first array shifts it up by
                    // degreeDiff, e.g. divisor [a, b] with degreeDiff 2 becomes [a*s, b*s, 0, 0].
                    val shifted = IntArray(degreeDiff + length)
                    for (j in 0 until length) {
                        shifted[j] = (divisor.c as GaloisField).multiply((divisor.d as IntArray)[j], scale)
                    }
                    term = y_2(divisor.c as GaloisField, shifted)
                }
                remainder = remainder.e(term)
            }

            if ((quotient.c as GaloisField) != (tCurrent.c as GaloisField)) {
                throw IllegalArgumentException(
                    "GenericGFPolys do not have same GenericGF field")
            }
            val product: y_2
            if (!quotient.q() && !tCurrent.q()) {
                val aCoefficients = quotient.d as IntArray
                val aLength = aCoefficients.size
                val bCoefficients = tCurrent.d as IntArray
                val bLength = bCoefficients.size
                // Schoolbook product of quotient and tCurrent; terms are combined with xor because
                // addition in GF(2^n) is xor, and lengths 2 and 3 give 4 coefficients.
                val productCoefficients = IntArray(aLength + bLength - 1)
                for (i in 0 until aLength) {
                    val coeffA = aCoefficients[i]
                    for (j in 0 until bLength) {
                        productCoefficients[i + j] = productCoefficients[i + j] xor
                            (quotient.c as GaloisField).multiply(coeffA, bCoefficients[j])
                    }
                }
                product = y_2(quotient.c as GaloisField, productCoefficients)
            } else {
                product = (quotient.c as GaloisField).zero
            }

            val newT = product.e(tLast)

            // Ensures the division made progress; without it the outer loop could spin forever.
            if (remainder.m() >= divisor.m()) {
                throw IllegalStateException(
                    "Division algorithm failed to reduce polynomial? r: $remainder, rLast: $divisor")
            }
            tLast = tCurrent
            tCurrent = newT
            val next = remainder
            remainder = divisor
            divisor = next
        }

        // The constant term of the final t polynomial must be nonzero so both results can be
        // scaled to give sigma a constant term of 1.
        val sigmaTildeAtZero = tCurrent.l(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }

        val scaleInverse = (value as GaloisField).inverse(sigmaTildeAtZero)
        val sigma = tCurrent.t(scaleInverse)
        // Omega is scaled by the same inverse, keeping the pair consistent for Forney's formula.
        val omega = divisor.t(scaleInverse)

        val errorDegree = sigma.m()
        val errorLocations: IntArray

        // With a single error, the location is read directly from sigma and no search is needed.
        if (errorDegree == 1) {
            errorLocations = intArrayOf(sigma.l(1))
        } else {
            // Chien search: the roots of the error locator give the error locations
            errorLocations = IntArray(errorDegree)
            var found = 0
            var j = 1
            // Tries every nonzero field element; each root's inverse is an error location, and the
            // loop stops early once errorDegree roots are found.
            while (j < (value as GaloisField).size && found < errorDegree) {
                if (sigma.g(j) == 0) {
                    errorLocations[found] = (value as GaloisField).inverse(j)
                    found++
                }
                j++
            }
            // Fewer roots than the degree means the errors exceed what the code can correct.
            if (found != errorDegree) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Forney's formula for the error magnitudes
        val length = errorLocations.size
        val errorMagnitudes = IntArray(length)

        for (i in 0 until length) {
            val xiInverse = (value as GaloisField).inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until length) {
                if (i != j) {
                    val term = (value as GaloisField).multiply(errorLocations[j], xiInverse)
                    // Adds 1 in GF(2^n) by flipping the low bit: 6 becomes 7 and 7 becomes 6.
                    val termPlusOne = if ((term and 1) == 0) term or 1 else term and 1.inv()
                    denominator = (value as GaloisField).multiply(denominator, termPlusOne)
                }
            }

            val magnitude = (value as GaloisField).multiply(
                omega.g(xiInverse), (value as GaloisField).inverse(denominator))
            errorMagnitudes[i] = magnitude

            val magnitudeField = value as GaloisField
            // When generatorBase is not zero, the magnitude gets one more factor of the inverse
            // location.
            if (magnitudeField.generatorBase != 0) {
                errorMagnitudes[i] = magnitudeField.multiply(magnitude, xiInverse)
            }
        }

        var i = 0
        while (i < errorLocations.size) {
            val last = received.size - 1
            val logField = value as GaloisField
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Converts a location to an index from the end through the log table, e.g. received
            // size 10 and log 3 give index 6; a negative index means the location is outside the
            // word.
            val position = last - logField.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
            i++
        }

        return errorLocations.size
    }

    /**
     * Flattens ropes by pushing left then right children, so only leaves reach the stack. Each
     * leaf is either pushed alone or merged with smaller entries on top, which keeps stack sizes
     * growing toward the bottom.
     */
    fun pushRope(byteString: ByteString) {
        if (!byteString.p()) {
            if (byteString !is RopeByteString) {
                val typeName: String = byteString.javaClass.toString()
                throw IllegalArgumentException("Has a new type of ByteString been created? Found " + typeName)
            } else {
                val rope: RopeByteString = byteString
                this.pushRope(rope.e)
                this.pushRope(rope.g)
                return
            }
        } else {
            val byteLength: Int = byteString.size()
            // Finds where byteLength falls in RopeByteString.j to pick the bucket whose minLength
            // bounds decide merging.
            var depthIndex: Int = Arrays.binarySearch(RopeByteString.j, byteLength)
            if (depthIndex < 0) {
                depthIndex++
                depthIndex = -depthIndex - 1
            }
            val minLength: Int = RopeByteString.minLength(depthIndex + 1)

            val stack = this.value as ArrayDeque<ByteString>

            // Merges only when the top entry is smaller than the next bucket's minLength;
            // otherwise the leaf is pushed as is.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                val maxLength: Int = RopeByteString.minLength(depthIndex)

                var currentSegment: ByteString = stack.pop()

                // Joins every entry below maxLength into one left-hand segment, keeping their
                // order, before the new leaf is appended.
                while (!stack.isEmpty() && stack.peek().size() < maxLength) {
                    currentSegment = RopeByteString(stack.pop(), currentSegment)
                }

                var rope = RopeByteString(currentSegment, byteString)

                // Merge smaller trees from the stack until the next one is large enough
                while (!stack.isEmpty()) {
                    var depthBin: Int = Arrays.binarySearch(RopeByteString.j, rope.d)
                    if (depthBin < 0) {
                        depthBin++
                        depthBin = -depthBin - 1
                    }
                    depthBin++
                    val maxLengthForSmallElement: Int = RopeByteString.minLength(depthBin)

                    // Stops once the next stack entry is large enough relative to the combined
                    // rope, leaving larger entries untouched.
                    if (stack.peek().size() >= maxLengthForSmallElement) {
                        break
                    }

                    val leftToConcat: ByteString = stack.pop()
                    rope = RopeByteString(leftToConcat, rope)
                }

                stack.push(rope)
                return

            } else {
                stack.push(byteString)
                return
            }
        }
    }

    /**
     * Under the session lock, sends the preview-failed message only while the session is running,
     * so a stopped session gets no failure message.
     */
    fun notifyPreviewFailed() {
        val previewSession = value as PreviewSession

        synchronized(previewSession.lock) {

            if (previewSession.running) {
                previewSession.handler.obtainMessage(
                    R.id.zxing_preview_failed
                ).sendToTarget()
            }

        }

    }

    @Throws(IOException::class)
    fun writeBool(fieldNumber: Int, flag: Boolean) {
        val output = value as CodedOutputStream

        output.writeBool(fieldNumber, flag)
    }

    /**
     * Builds a blank kind-14 holder, wraps the application held in value in an
     * ApplicationContextModule, and returns a new SingletonCImpl from it on each call.
     */
    override fun get(): Any {
        val component = DataHolder(null as Any?)

        component.value = ApplicationContextModule(
            value as HiltApplication
        )
        return SingletonCImpl(
            component.value as ApplicationContextModule)
    }

    @Throws(IOException::class)
    fun writeBytes(fieldNumber: Int, bytes: ByteString) {
        val output = value as CodedOutputStream
        output.writeBytes(fieldNumber, bytes)
    }

    /**
     * Sends the double's raw IEEE bits through the same call as writeFixed64; note that the number
     * comes before the field number here.
     */
    @Throws(IOException::class)
    fun writeDouble(number: Double, fieldNumber: Int) {
        val output = value as CodedOutputStream
        output.y0(fieldNumber, number.toRawBits())
    }

    @Throws(IOException::class)
    fun writeInt32(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        // writeEnum makes this same call, so enums and int32 values are encoded alike.
        output.A0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeFixed32(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        output.w0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeFixed64(fieldNumber: Int, number: Long) {
        val output = value as CodedOutputStream
        output.y0(fieldNumber, number)
    }

    /**
     * Sends the float's raw bits through the same call as writeFixed32 and writeSFixed32; the
     * number again comes first.
     */
    @Throws(IOException::class)
    fun writeFloat(number: Float, fieldNumber: Int) {
        val output = value as CodedOutputStream
        output.w0(fieldNumber, number.toRawBits())
    }

    @Throws(IOException::class)
    fun writeGroup(fieldNumber: Int, fieldSchema: Schema<*>, fieldInput: Any) {
        val output = value as CodedOutputStream
        val message = fieldInput as MessageLite
        // Wire types 3 and 4 open and close the group
        output.G0(fieldNumber, 3)
        (fieldSchema as Schema<MessageLite>).j(message, output.c)
        output.G0(fieldNumber, 4)
    }

    /**
     * Path is "/" plus the method's full name; when data is not null, usesQuery is set and "?"
     * plus the encoded data is appended, while null data leaves the bare path.
     */
    fun sendRequest(url: Url, data: ByteArray?) {

        Trace.begin()

        var path = "/" + (value as RequestContext).method.fullName

        val request: RequestContext = (value as RequestContext)

        if (data != null) {
            request.usesQuery = true

            path = StringUtil.builderOf(path, "?").append(Encoding.DEFAULT.encode(data)).toString()
        }

        try {
            // Starts the transport while holding the state lock, so concurrent starts on one
            // request state are serialized.
            synchronized(request.state.lock) {
                Transport.start(
                    request.state,
                    url,
                    path
                )
            }
        } finally {
            // Runs in finally so the trace is always closed, even when the transport start throws.
            Trace.end()
        }
    }

    @Throws(IOException::class)
    fun writeEnum(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        output.A0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeUInt64(fieldNumber: Int, number: Long) {
        val output = value as CodedOutputStream
        // writeInt64 and writeSInt64 use this same call; only writeSInt64 transforms the number
        // first.
        output.J0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, fieldSchema: Schema<*>, fieldValue: Any) {
        val output = value as CodedOutputStream
        output.C0(fieldNumber, fieldValue as MessageLite, fieldSchema)
    }

    @Throws(IOException::class)
    fun writeSFixed32(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        output.w0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeSFixed64(fieldNumber: Int, number: Long) {
        val output = value as CodedOutputStream
        output.y0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeUInt32(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        output.H0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeInt64(fieldNumber: Int, number: Long) {
        val output = value as CodedOutputStream
        output.J0(fieldNumber, number)
    }

    @Throws(IOException::class)
    fun writeSInt32(fieldNumber: Int, number: Int) {
        val output = value as CodedOutputStream
        // ZigZag encoding
        val sint32 = number shl 1 xor (number shr 31)

        output.H0(fieldNumber, sint32)
    }

    @Throws(IOException::class)
    fun writeSInt64(fieldNumber: Int, number: Long) {
        val output = value as CodedOutputStream
        // ZigZag encoding
        val sint64 = number shl 1 xor (number shr 63)

        // Same ZigZag mapping as writeSInt32, but it shifts by 63 for 64-bit values.
        output.J0(fieldNumber, sint64)
    }

    override fun toString(): String {
        // Only kind 19 holders, built from a HeaderBuilder, are formatted; all others use the
        // default Object string.
        if (this.kind != 19) {
            return super.toString()
        }

        val sb = StringBuilder()

        // Counts pairs by integer division, so a trailing unpaired element is skipped, e.g. three
        // elements give one pair.
        val size = when (kind) {
            8 -> (value as ByteString).size()
            else -> (value as Array<String>).size / 2
        }

        // Entries are stored as alternating names and values
        for (i in 0 until size) {
            var res = value as Array<String>

            // Array ["A", "1", "B", "2"] produces "A: 1\nB: 2\n".
            sb.append(res.getOrNull(i * 2))
                .append(": ")

            res = value as Array<String>

            sb.append(res.getOrNull((i * 2) + 1))
                .append("\n")
        }
        return sb.toString()
    }
}
