package com.baidu.aip.imagecensor;

import b.b.a.h.d;
import b.b.a.h.f;

import com.baidu.aip.error.AipError;
import com.baidu.aip.http.EBodyFormat;
import com.baidu.aip.http.c;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图像审核客户端
 * 包含反色情（图像、gif）、反暴恐（图像）、场景审核、人脸审核、自定义审核及反馈
 */
public class a_2 extends com.baidu.aip.client.b_2 {

    public a_2(String appId, String apiKey, String secretKey) {
        super(appId, apiKey, secretKey);
    }

    /**
     * Returns the unsupported-format error unless d.a's result for the bytes is in b_2.k. Callers
     * go on only when the returned error_code is "0".
     */
    private JSONObject d(byte[] image) {
        String uuid = d.a(image);
        if (!b_2.k.contains(uuid)) {
            return AipError.UNSUPPORTED_IMAGE_FORMAT_ERROR.toJsonResult();
        }
        return AipError.SUCCESS.toJsonResult();
    }


    /**
     * 根据图片路径识别色情
     * @param imagePath - 图片文件路径
     */
    public JSONObject a(String imagePath) {
        try {
            // A read failure comes back as IMAGE_READ_ERROR JSON rather than as a thrown
            // IOException. The same holds for every path-based overload here.
            byte[] imageData = f.b(imagePath);
            return a(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

    /**
     * 根据gif图片路径识别色情
     * @param imagePath - gif图片文件路径
     */
    public JSONObject b(String imagePath) {
        try {
            byte[] imageData = f.b(imagePath);
            return b(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

     /** 根据图片路径识别暴恐
     * @param imagePath - 图片文件路径
     */
    public JSONObject c(String imagePath) {
        try {
            byte[] imageData = f.b(imagePath);
            return c(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }


    /**
     * 反色情
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject a(byte[] imgData) {
        c request = new c();
        JSONObject challenge = this.d(imgData);
        // If the format check fails, its JSON is returned as the result and no request is built or
        // sent.
        if (!"0".equals(challenge.getString("error_code"))){
            return challenge;
        }

        // This is the same sequence every endpoint here uses: b(request) first, then the body
        // fields and URL, then a(request), then c(request), which yields the response.
        this.b(request);
        request.a("image", (Object) b.b.a.h.c.a(imgData));
        request.b("https://aip.baidubce.com/rest/2.0/antiporn/v1/detect");
        this.a(request);
        return this.c(request);
    }


    /**
     * gif反色情
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject b(byte[] imgData) {
        c request = new c();
        // The gif check needs d.a's result to equal "gif" exactly, not just appear in the accepted
        // set.
        JSONObject challenge = this.a(imgData, "gif");
        if (!"0".equals(challenge.getString("error_code"))){
            return challenge;
        }
        this.b(request);
        request.a("image", (Object) b.b.a.h.c.a(imgData));
        request.b("https://aip.baidubce.com/rest/2.0/antiporn/v1/detect_gif");
        this.a(request);
        return this.c(request);
    }

    /**
     * 反暴恐
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject c(byte[] imgData) {
        // Unlike the two methods above, no format check runs before this request.
        c request = new c();
        this.b(request);
        request.a("image", (Object) b.b.a.h.c.a(imgData));
        request.b("https://aip.baidubce.com/rest/2.0/antiterror/v1/detect");
        this.a(request);
        return this.c(request);
    }


    private JSONObject b(c baseHttpRequest, HashMap<String, String> options) {
        this.b(baseHttpRequest);

        // options may be null. Each entry becomes a request field under its own key.
        if (options != null) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                baseHttpRequest.a(entry.getKey(), (Object) entry.getValue());
            }
        }

        baseHttpRequest.b("https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/user_defined");
        this.a(baseHttpRequest);
        return this.c(baseHttpRequest);
    }

    /**
     * 场景审核
     * @param imagepath - 图片路径或图片URL
     * @param imgType - 图片类型
     * @param scenes - 审核场景
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(String imagepath, EImgType imgType, List<String> scenes,
        HashMap<String, String> options) {
        // Any imgType other than FILE is sent as a URL under "imgUrl".
        if (imgType == EImgType.FILE) {
            try {
                byte[] imageData = f.b(imagepath);
                return a(imageData, scenes, options);
            } catch (IOException e) {
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            c baseHttpRequest = new c();
            baseHttpRequest.a("imgUrl", (Object) imagepath);
            return this.a(baseHttpRequest, scenes, options);
        }
    }

    /**
     * 场景审核
     * @param imgData - 二进制图像数据
     * @param scenes - 审核场景
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(byte[] imgData, List<String> scenes, HashMap<String, String> options) {

        c baseHttpRequest = new c();
        baseHttpRequest.a("image", (Object) b.b.a.h.c.a(imgData));
        return this.a(baseHttpRequest, scenes, options);
    }

    private JSONObject a(c baseHttpRequest, List<String> scenes, HashMap<String, String> options) {
        this.b(baseHttpRequest);
        JSONArray array = new JSONArray();

        // scenes must not be null. An empty list sends an empty "scenes" array.
        for (String scene : scenes) {
            array.put(scene);
        }

        baseHttpRequest.a("scenes", array);
        if (options != null) {
            Iterator iterator = options.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                baseHttpRequest.a(entry.getKey(), (Object) entry.getValue());
            }
        }
        baseHttpRequest.b("https://aip.baidubce.com/api/v1/solution/direct/img_censor");
        // This endpoint takes a raw JSON body with a matching Content-Type header, unlike the
        // form-style endpoints.
        baseHttpRequest.a(EBodyFormat.RAW_JSON);
        baseHttpRequest.a("Content-Type", "application/json");
        this.a(baseHttpRequest);
        return this.c(baseHttpRequest);
    }


    /**
     * 批量人脸审核
     * @param images - 图片路径或图片URL列表
     * @param imgType - 图片类型
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(List<String> images, EImgType imgType, HashMap<String, String> options) {
        if (imgType == EImgType.FILE) {
            try {
                // One byte array per path, kept in list order. If any single file fails to read,
                // the whole batch returns IMAGE_READ_ERROR.
                byte[][] imgDatas = new byte[images.size()][];
                int i = 0;

                String img;
                // The update clause runs after the body has set img from next(), so imgDatas[i]
                // holds the data for the i-th path.
                for (Iterator iterator = images.iterator(); iterator.hasNext(); imgDatas[i++] = f.b(img)) {
                    img = (String) iterator.next();
                }
                return a(imgDatas, options);
            } catch (IOException e) {
                e.printStackTrace();
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            c baseHttpRequest = new c();
            baseHttpRequest.a("imgUrls", (Object) f.a(images.iterator(), ','));
            return this.a(baseHttpRequest, options);
        }
    }

    /**
     * 人脸审核
     * @param images - 二进制图像数据
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(byte[][] images, HashMap<String, String> options) {
        c baseHttpRequest = new c();
        ArrayList<String> arrayList = new ArrayList<>();

        for (byte[] img : images) {
            arrayList.add(b.b.a.h.c.a(img));
        }

        baseHttpRequest.a("images", (Object) f.a(arrayList.iterator(), ','));
        if (options != null) {
            Iterator iterator = options.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                baseHttpRequest.a(entry.getKey(), (Object) entry.getValue());
            }
        }

        return this.a(baseHttpRequest, options);
    }

    private JSONObject a(c baseHttpRequest, HashMap<String, String> options) {
        this.b(baseHttpRequest);

        baseHttpRequest.b("https://aip.baidubce.com/rest/2.0/solution/v1/face_audit");
        this.a(baseHttpRequest);
        return this.c(baseHttpRequest);
    }

    /**
     * 反馈接口
     * @param options - 反馈内容
     * @return JSONObject
     */
    public JSONObject a(JSONArray options) {
        c request = new c();
        this.b(request);
        request.a("feedback", options);
        request.b("https://aip.baidubce.com/rpc/2.0/feedback/v1/report");
        request.a(EBodyFormat.RAW_JSON);
        request.a("Content-Type", "application/json");
        this.a(request);
        return this.c(request);
    }


    /**
     * 自定义审核
     * @param image - 图片路径或图片URL
     * @param imgType - 图片类型
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(String image, EImgType imgType, HashMap<String,String> options) {
        if (imgType == EImgType.FILE) {
            try {
                byte[] imageData = f.b(image);
                return a(imageData, options);
            } catch (IOException e) {
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            c baseHttpRequest = new c();
            baseHttpRequest.a("imgUrl", (Object) image);
            return this.b(baseHttpRequest, options);
        }
    }

    /**
     * 自定义审核
     * @param imgData - 二进制图像数据
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject a(byte[] imgData, HashMap<String, String> options) {

        c baseHttpRequest = new c();
        baseHttpRequest.a("image", (Object) b.b.a.h.c.a(imgData));
        return this.b(baseHttpRequest, options);
    }


    /**
     * This is an exact string match against imgType, so only that one format passes.
     */
    private JSONObject a(byte[] imgData, String imgType) {
        String uuid = d.a(imgData);
        if (!uuid.equals(imgType)) {
            return AipError.UNSUPPORTED_IMAGE_FORMAT_ERROR.toJsonResult();
        }
        return AipError.SUCCESS.toJsonResult();
    }

}
