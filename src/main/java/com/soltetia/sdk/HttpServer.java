/*
 * Runs a loopback-only listener on a port chosen by the system and publishes that port through
 * SdkConfig. Each accepted socket goes to a ConnectionHandler on a pool of six threads until this
 * thread is interrupted.
 */
package com.soltetia.sdk;

import android.annotation.SuppressLint;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpServer extends Thread {
    private final RequestRouter router;
    private final int poolSize = 6;
    private final ExecutorService executor;

    HttpServer(RequestRouter router) {
        this.executor = Executors.newScheduledThreadPool(poolSize);
        this.router = router;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        SentryLogger.logDebug("HttpServer Start");
        try (final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}))) {
            SentryLogger.logInfo("Server thread listening on port " + server.getLocalPort());
            SdkConfig.setPort(server.getLocalPort());

            while (!isInterrupted()) {
                try {
                    Socket input = server.accept();

                    // A 20-second read timeout stops a silent client from holding a pool thread
                    // without limit.
                    input.setSoTimeout(20000);
                    ConnectionHandler connectionHandler = new ConnectionHandler(input, router);
                    executor.submit(connectionHandler);
                } catch (Exception ex) {
                    SentryLogger.reportException(ex);

                    if (server.isClosed()) {
                        // When the listening socket has closed, run is entered again, opening a
                        // new socket whose port replaces the old one in SdkConfig.
                        this.run();
                    }
                }
            }

            if (this.isInterrupted()) {
                SentryLogger.logWarning("Interrupted HttpServer");
            }
        } catch (Exception ex) {
            SentryLogger.logInfo("In exception handler of run on the http server");
            SentryLogger.reportException(ex);
        }
    }
}
