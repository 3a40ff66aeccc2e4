/*
 * Serves files from the app's assets over HTTP on the loopback address at port 9997, using
 * NanoHTTPD. Each request path becomes an asset path, a MIME type is picked from the text it
 * contains, and the asset is streamed back in chunks.
 */
package com.lz.lzsj.server;

import com.sl.sxtvista.base.Application;

import java.io.InputStream;
import java.net.InetAddress;

import fi.iki.elonen.NanoHTTPD;

public class Server3DWorld extends NanoHTTPD {

    private static final int PORT = 9997;

    public Server3DWorld() {
        super(InetAddress.getLoopbackAddress().getHostAddress(), PORT);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // Drops the leading slash, so "/js/app.js" opens the asset "js/app.js".
        String assetsPath = uri.substring(1);
        if (uri.equals("/")) {
            assetsPath = "index.html";
        }
        String mimeType;
        // Checks run in order and the first match wins; any path with no listed extension, such as
        // an image, is sent as application/javascript.
        if (assetsPath.contains(".css")) {
            mimeType = "text/css";
        } else if (assetsPath.contains(".html") || assetsPath.contains(".htm")) {
            mimeType = "text/html";
        } else if (assetsPath.contains(".ico")) {
            mimeType = "image/x-icon";
        } else {
            mimeType = "application/javascript";
        }

        try {
            InputStream input = Application.getContext().getAssets().open(assetsPath);
            // The chunked response streams the asset without its length being known ahead of time.
            return newChunkedResponse(Response.Status.OK, mimeType, input);
        } catch (Exception e) {
            System.out.println("---------error:" + e);
        }
        // If the asset cannot be opened, this returns status 404 with the text "Failed Html".
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Failed Html");
    }
}
