/*
 * Runs a TCP listening service: a blocking start opens a ServerSocket on the subclass's port and
 * launches a background accept loop. Each accepted socket is wrapped in a TcpConnection and handed
 * to handleConnection on its own thread. Stopping stops the loop thread and closes the socket,
 * which makes a pending accept throw SocketException and end the loop through Break. The loop
 * thread reference is shared under threadMutex: start publishes it, and the loop's finally clears
 * it before calling notifyFinished, which is what implementWaitFor waits on.
 */
package ic.network.tcp

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Blocking
import ic.base.escape.breakable.Break
import ic.base.throwables.IoException
import ic.base.throwables.NotNeededException
import ic.math.annotations.BetweenInt
import ic.network.socket.SocketAddress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized
import ic.parallel.thread.Thread
import ic.parallel.thread.impl.StopThread
import ic.service.blockingstart.BlockingStartService
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger

import java.io.IOException
import java.net.ServerSocket
import java.net.SocketException

/**
 * Subclasses supply port and handleConnection, and may override the logger, the log levels and
 * both error hooks.
 */
abstract class TcpServer : BlockingStartService(
    isReusable = true
) {

    /**
     * Non-null from a successful bind until stop takes and closes it; outside Production a second
     * start while it is set fails the assertion.
     */
    private var serverSocket: ServerSocket? = null

    /**
     * The accept-loop thread, written only under threadMutex, so stop and implementWaitFor see
     * either null or a thread that was already started.
     */
    private var thread: Thread? = null

    private val threadMutex = Mutex()

    /**
     * The range is only enforced by assertions in implementStartBlocking, and only when the tier
     * is not Production.
     */
    @BetweenInt(0, 65537)
    protected abstract val port: Int

    private val thisSocketServer get() = this

    protected open val logger: Logger get() = globalLogger

    protected open val successLogLevel: LogLevel get() = LogLevel.Debug

    protected open val failureLogLevel: LogLevel get() = LogLevel.Debug

    /**
     * The default logs the peer address, the message on its own line when present, and the stack
     * trace at failureLogLevel.
     */
    protected open fun handleThrowable(address: SocketAddress, throwable: Throwable) {
        logger.log(failureLogLevel, "SocketServer") {
            "$address \n${ throwable.message?.let { "$it\n" } ?: "" }${ throwable.stackTraceToString() }"
        }
    }

    @Blocking
    override fun implementStartBlocking() {

        // Reads the abstract property once so the logged, checked and bound values are the same.
        val port = port

        globalLogger.log(LogLevel.Debug, "SocketServer") {
            "start port: $port"
        }

        // For example, port -1 throws AssertionError in a non-Production tier but reaches
        // ServerSocket in Production.
        if (tier != Tier.Production && port < 0) throw AssertionError(null)
        if (tier != Tier.Production && port >= 65537) throw AssertionError(null)
        if (tier != Tier.Production && serverSocket != null) throw AssertionError(null)

        /**
         * @throws ic.base.throwables.IoException.Runtime
         */
        try {
            // A bind failure such as a port already in use surfaces to the caller as
            // IoException.Runtime; port 0 lets the system choose a free port.
            serverSocket = ServerSocket(port)
        } catch (e: IOException) {
            throw IoException.Runtime(e)
        } catch (_: InterruptedException) {
            throw StopThread
        }

        if (tier != Tier.Production && thread != null) throw AssertionError(null)

        threadMutex.synchronized {

            val serverSocketThread = object : Thread() {

                override fun toDoInBackground() {

                    try {
                        while (true) {

                            try {

                                // Blocks until a client connects; this is where closing the socket
                                // from stop is noticed.
                                val socket = serverSocket!!.accept()

                                val connection = TcpConnection(
                                    socket = socket
                                )

                                // A separate thread per connection keeps a slow handler from
                                // delaying the next accept.
                                val connectionThread = object : Thread() {

                                    override fun toDoInBackground() {
                                        try {
                                            // IoException failures go to handleIOException; any
                                            // other throwable goes to handleThrowable with the
                                            // peer address.
                                            handleConnection(connection = connection)
                                        } catch (e: IoException.Runtime) {
                                            handleIOException(ioException = IoException)
                                        } catch (e: IoException) {
                                            handleIOException(ioException = e)
                                        } catch (e: Throwable) {
                                            handleThrowable(
                                                address = connection.address,
                                                throwable = e
                                            )
                                        }
                                    }

                                }

                                try {
                                    connectionThread.startBlockingOrThrowNotNeeded()
                                } catch (_: NotNeededException) {
                                    throw RuntimeException("Service is already started")
                                }

                            } catch (e: SocketException) {
                                // A SocketException ends the loop quietly; other IOExceptions are
                                // passed to handleIOException and accepting continues unless that
                                // hook throws Break.
                                throw Break
                            } catch (e: IOException) {
                                handleIOException(ioException = IoException)
                            } catch (_: InterruptedException) {
                                throw StopThread
                            }
                        }
                    } catch (_: Break) {
                        // Break ends the accept loop
                    } finally {
                        // Runs however the loop ends, clearing the reference under the mutex
                        // before notifyFinished so waiters and a later start see null.
                        threadMutex.synchronized {
                            this@TcpServer.thread = null
                        }
                        this@TcpServer.notifyFinished()
                    }

                }

            }

            try {
                serverSocketThread.startBlockingOrThrowNotNeeded()
            } catch (_: NotNeededException) {
                throw RuntimeException("Service is already started")
            }

            // Set only after the start succeeded; if starting throws, the field stays null.
            thread = serverSocketThread

        }

        globalLogger.log(LogLevel.Debug, "SocketServer") {
            "start port: $port Success"
        }

    }

    override fun implementStopNonBlocking() {

        globalLogger.log(LogLevel.Debug, "SocketServer") {
            "stop"
        }

        // Takes a snapshot under the lock, then stops the thread outside it.
        val thread = threadMutex.synchronized { this.thread }

        if (thread != null) {
            try {
                thread.stopNonBlockingOrThrowNotNeeded()
            } catch (_: NotNeededException) {}
        }

        // Clearing the field before closing makes a repeated stop find null and do nothing; close
        // errors are ignored.
        val serverSocket = this.serverSocket
        this.serverSocket = null
        if (serverSocket != null) {
            try {
                serverSocket.close()
            } catch (_: IOException) {}
        }

        globalLogger.log(LogLevel.Debug, "SocketServer") {
            "stop Success"
        }

    }

    override fun implementWaitFor() {
        // Waits outside the lock, because the loop's finally needs the same mutex to finish.
        threadMutex.synchronized { thread }?.waitFor()
    }

    /**
     * Called on the per-connection thread, so several calls can run at the same time.
     */
    @Throws(IoException::class)
    protected abstract fun handleConnection(connection: TcpConnection)

    /**
     * @throws Break
     */
    protected open fun handleIOException(ioException: IoException) {}

}
