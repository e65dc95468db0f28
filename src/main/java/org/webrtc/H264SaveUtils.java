/*
 * Dumps raw encoded data from ByteBuffers into one file on external storage. The single shared
 * instance owns one buffered stream. createfile deletes any old file and opens a new one,
 * writeByteArray appends each buffer's full capacity and flushes, and release flushes and closes.
 * Calls must follow that order; writes and release made before a successful createfile write
 * nothing.
 */
package org.webrtc;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class H264SaveUtils {

    /**
     * 使用单例模式
     */
    private H264SaveUtils(){


    }

    /**
     * 当前类的对象
     */
    private static H264SaveUtils h264SaveUtils=new H264SaveUtils();


    /**
     * 对外提供公共的获得本类对象的方法
     */
    public  static H264SaveUtils getInstance(){


        return h264SaveUtils;

    }

    /**
     * h264数据保存的路径
     */
    private static String path= Environment.getExternalStorageDirectory().getAbsolutePath()+"/cloudphone/test1.h265";

    /**
     * h264文件
     */
    private BufferedOutputStream outputStream;

    /***
     * 创建文件的方法
     */
    public void createfile(){

        File file=new File(path);
        //建文件时，如果存在先删除文件
        if (file.exists()){
            // The result of delete is ignored; even if it fails, the FileOutputStream below
            // truncates the existing file.
            file.delete();
        }

        try {
            // mkdirs creates the folder on first use. If opening the file then throws, the error
            // is only printed and outputStream is not assigned.
            file.getParentFile().mkdirs();
            outputStream=new BufferedOutputStream(new FileOutputStream(file));
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * 关闭文件的流
     */
    public void release() {
        Log.e("TAG", "release");
        // Null when createfile failed (storage not writable): there is nothing to close
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.flush();
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void writeByteArray(ByteBuffer byteBuffer){
        Log.e("TAG", " writeByteArray  " + byteBuffer.capacity());
        // Null when createfile failed: its error was printed there, and there is no file to write to
        if (outputStream == null) {
            return;
        }
        try {
            // Writes capacity bytes whatever the buffer's position and limit are, so a 1024-byte
            // buffer with limit 300 still writes all 1024 bytes.
            outputStream.write(bytebuffer2ByteArray(byteBuffer),0,byteBuffer.capacity());
            outputStream.flush();
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, unlike createfile and release, which only print
            // them.
            throw new RuntimeException(e);
        }
    }

    private byte[] bytebuffer2ByteArray(ByteBuffer buffer) {
        // rewind makes the copy start at byte 0. The loop then moves the caller's buffer position
        // to capacity, so limit must equal capacity or get throws BufferUnderflowException.
        buffer.rewind();
        int bufferCapacity = buffer.capacity();
        byte[] bytes = new byte[bufferCapacity];
        for (int i = 0; i < bufferCapacity; i++) {
            byte b = buffer.get();
            bytes[i] = b;
        }
        return bytes;
    }
}
