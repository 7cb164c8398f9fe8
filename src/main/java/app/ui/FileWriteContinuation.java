/*
 * Keeps the suspended state of CacheFileWriter.write: the target file, its output streams, the
 * saved writer and the label survive a suspension, and invokeSuspend calls write again with this
 * object.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {

    public File file;

    public FileOutputStream output;

    public FileOutputStream stream;

    public Object result;

    public CacheFileWriter savedWriter;

    public final CacheFileWriter writer;

    public int label;

    public FileWriteContinuation(CacheFileWriter cacheFileWriter, ContinuationImpl continuation) {
        super(continuation);
        this.writer = cacheFileWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next write call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.writer.write(null, this);
    }
}
