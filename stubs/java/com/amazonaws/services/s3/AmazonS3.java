// Stand-in for the AWS SDK's AmazonS3 interface: the store a TransferUtility uploads to.
package com.amazonaws.services.s3;

import java.io.File;
import java.io.IOException;

public interface AmazonS3 {

    void setEndpoint(String endpoint);

    /** Stores the file's bytes under the key. */
    void putObject(String bucketName, String key, File file) throws IOException;
}
