// Stand-in for the AWS SDK's AmazonS3Client: putObject sends the file's bytes with an HTTP PUT to
// <endpoint><key>. The endpoint is set with setEndpoint (the app points it at Config.cdnBaseUrl,
// which ends with '/', on this machine); the bucket is not part of the address.
package com.amazonaws.services.s3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public class AmazonS3Client implements AmazonS3 {

    private String endpoint;

    public AmazonS3Client() {
    }

    @Override
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void putObject(String bucketName, String key, File file) throws IOException {
        if (endpoint == null) throw new IOException("No endpoint set");
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + key).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Upload of " + key + " failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                while (in.read() != -1) { }
            }
        } finally {
            connection.disconnect();
        }
    }
}
