package com.zentanix.resume.master.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;

import com.zentanix.resume.master.App;

import f.b.a.a.h.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BitmapUtils {
    private static final String logTag = "f";

    /**
     * Gives names like IMG_yyyyMMdd_HHmmss_NNNNN.jpg, where NNNNN is the five-digit random suffix.
     */
    public static String generateImageName() {
        return "IMG_" + FileUtils.getTimestampName() + ".jpg";
    }

    /**
     * view截图到bitmap
     *
     * @param width  指定长度
     * @param height 指定高度
     */
    public static Bitmap captureView(View view, int width, int height) {
        // EXACTLY specs force the measured size to width x height, and layout at (0,0) fixes it,
        // so the bitmap built from getWidth()/getHeight() has exactly the requested size. A zero
        // size makes createBitmap throw.
        int wi   = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int hi   = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        /**
         * 调用measure方法父容器使自定义View明确自定义View的测量行为
         */
        view.measure(wi, hi);
        /**
         * 调用layout方法父容器使自定义View明确子View的位置
         */
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        /**
         * 获取自定义View的宽高在创建一个相同大小的Bitmap
         */
        Bitmap b = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        /**
         * 创建画布
         */
        Canvas c = new Canvas(b);
        // Fill white first so areas the view leaves transparent come out white; JPEG output cannot
        // keep transparency.
        c.drawColor(Color.WHITE);
        /**
         * 将自定义View内容绘制到画布上相当于从自定义View上截图
         */
        view.draw(c);

        return b;
    }

    /**
     * Joins all parts with no separator; a null or empty array logs an empty line.
     */
    private static void logDebug(String... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg != null && msg.length > 0) {
            for (String m : msg) {
                sb.append(m);
            }
        }
        Log.d(logTag, sb.toString());
    }

    /**
     * 保存Bitmap到文件
     *
     * @param context       上下文
     * @param bitmap        图片bitmap
     * @param fmt           image format
     * @param dirPath       路径
     * @param fileName      文件名
     * @param quality       质量 (0-100)
     * @return              文件绝对路径
     */
    public static String saveBitmap2(Context context, Bitmap bitmap, Bitmap.CompressFormat fmt, String dirPath, String fileName, int quality) {
        // The directory must already exist. On a write error nothing is passed to a.h and null
        // is returned.
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);//注意：要保证目录存在
            bitmap.compress(fmt, quality, out);//进行压缩
            out.flush();
            out.close();//关闭流写入
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        a.h(context, path);
        logDebug("saveBitmap(): ", path);

        return path;
    }

    /**
     * Save the bitmaps as pdf
     *
     * @param bitmaps bitmap list
     * @return pdf path
     */
    public static String saveAsPdf(List<Bitmap> bitmaps) {
        // create a new document
        PdfDocument document = new PdfDocument();

        // crate a page description
        int a4WidthInPixels = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000;
        // Width in mils times 72/1000 gives PDF points; A4 comes to about 595. Every page takes
        // its scale and height from the first bitmap: a 1080x1920 first image gives a ratio of
        // about 0.551 and pages of 595x1057. An empty list throws here.
        float a4ratio = (float) a4WidthInPixels / (float) bitmaps.get(0).getWidth();
        int a4HeightInPixels = (int) (a4ratio * bitmaps.get(0).getHeight());

        Matrix matrix = new Matrix();
        matrix.postScale(a4ratio, a4ratio);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        for (int i = 0; i < bitmaps.size(); i++) {
            // Page numbers start at 0. Later bitmaps of another size are scaled by the same ratio,
            // so they may be cut off or leave blank space.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(a4WidthInPixels, a4HeightInPixels, i).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas c = page.getCanvas();
            c.drawBitmap(bitmaps.get(i), matrix, paint);
            // finish the page
            document.finishPage(page);
        }

        // write the document content
        File file = new File(App.getContext().getDocumentsPath2(), FileUtils.getTimestampName() + ".pdf");
        // Kept null until opened so finally closes only a stream that exists; the document is
        // closed even when writing fails.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            document.writeTo(fos);
            a.h(App.getContext(), file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // close the document
            document.close();
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only when writing succeeded; a failed write returned null above.
        return file.getAbsolutePath();
    }

    /**
     * 保存Bitmap到文件
     *
     * @param context       上下文
     * @param bitmap        图片bitmap
     * @return              文件绝对路径
     */
    public static String saveImage(Context context, Bitmap bitmap) {
        return saveImageToDir(context, bitmap, App.getContext().getImgPath2());
    }

    /**
     * 保存Bitmap到文件夹
     *
     * @param context       上下文
     * @param bitmap        图片bitmap
     * @return              文件绝对路径
     */
    public static String saveImageToDir(Context context, Bitmap bitmap, String dir) {
        // Always JPEG at quality 100 under a freshly generated name.
        return saveBitmap2(context, bitmap, Bitmap.CompressFormat.JPEG, dir, generateImageName(), 100);
    }
}
