/*
 * Sends images to Baidu AIP's image moderation endpoints and returns the JSON answer. Each public
 * method builds an AipRequest, puts Base64 image data, an image URL or a JSON array in the body,
 * sets the endpoint URI and sends it through BaseClient. Path-based overloads read the file and
 * hand the bytes to the byte overloads, while URL-based ones send the address instead. Problems
 * found before sending, such as an unreadable file or a rejected format, come back as AipError
 * JSON rather than as exceptions, so every result is read through its error_code.
 */
package com.baidu.aip.imagecensor;

import com.baidu.aip.error.AipError;
import com.baidu.aip.client.BaseClient;
import com.baidu.aip.contentcensor.ContentCensorConsts;
import com.baidu.aip.contentcensor.EImgType;
import com.baidu.aip.http.AipRequest;
import com.baidu.aip.http.EBodyFormat;
import com.baidu.aip.util.Base64Util;
import com.baidu.aip.util.ImageUtil;
import com.baidu.aip.util.Util;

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
public class AipImageCensor extends BaseClient {

    /**
     * Passes the credentials to BaseClient; this constructor itself sends nothing.
     */
    public AipImageCensor(String appId, String apiKey, String secretKey) {
        super(appId, apiKey, secretKey);
    }

    /**
     * Returns the unsupported-format error unless the format read from the bytes is supported.
     * Callers go on only when the returned error_code is "0".
     */
    private JSONObject checkSupportedFormat(byte[] image) {
        // The format is taken from the byte content alone, so a file is judged by what it holds
        // and not by any name.
        String uuid = ImageUtil.getImageFormatByBytes(image);
        if (!ContentCensorConsts.ANTIPORN_SUPPORT_IMAGE_FORMAT.contains(uuid)) {
            // Returning JSON instead of throwing lets a caller handle a local rejection the same
            // way as a server answer.
            return AipError.UNSUPPORTED_IMAGE_FORMAT_ERROR.toJsonResult();
        }
        return AipError.SUCCESS.toJsonResult();
    }


    /**
     * 根据图片路径识别色情
     * @param imagePath - 图片文件路径
     */
    public JSONObject antiPorn(String imagePath) {
        try {
            // A read failure comes back as IMAGE_READ_ERROR JSON rather than as a thrown
            // IOException. The same holds for every path-based overload here.
            byte[] imageData = Util.readFileByBytes(imagePath);
            return antiPorn(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

    /**
     * 根据gif图片路径识别色情
     * @param imagePath - gif图片文件路径
     */
    public JSONObject antiPornGif(String imagePath) {
        try {
            // Read failures are handled as in antiPorn; the gif-only check happens in the byte
            // overload.
            byte[] imageData = Util.readFileByBytes(imagePath);
            return antiPornGif(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }

     /** 根据图片路径识别暴恐
     * @param imagePath - 图片文件路径
     */
    public JSONObject antiTerror(String imagePath) {
        try {
            byte[] imageData = Util.readFileByBytes(imagePath);
            return antiTerror(imageData);
        } catch (IOException e) {
            return AipError.IMAGE_READ_ERROR.toJsonResult();
        }
    }


    /**
     * 反色情
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject antiPorn(byte[] imgData) {
        // The request is built before the check and is simply dropped when the format is rejected.
        AipRequest request = new AipRequest();
        // Any format in the accepted antiporn set passes here, unlike the exact match the gif
        // variant uses.
        JSONObject challenge = this.checkSupportedFormat(imgData);
        // If the format check fails, its JSON is returned as the result and no request is built or
        // sent.
        if (!"0".equals(challenge.optString("error_code"))){
            return challenge;
        }

        // This is the same sequence every endpoint here uses: preOperation(request) first, then the
        // body fields and URL, then postOperation(request), then requestServer(request), which
        // yields the response.
        this.preOperation(request);
        // The raw bytes travel as Base64 text in the image field.
        request.addBody("image", Base64Util.encode(imgData));
        request.setUri("https://aip.baidubce.com/rest/2.0/antiporn/v1/detect");
        this.postOperation(request);
        return this.requestServer(request);
    }


    /**
     * gif反色情
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject antiPornGif(byte[] imgData) {
        AipRequest request = new AipRequest();
        // The gif check needs the format read to equal "gif" exactly, not just appear in the accepted
        // set.
        JSONObject challenge = this.checkImgFormat(imgData, "gif");
        if (!"0".equals(challenge.optString("error_code"))){
            return challenge;
        }
        this.preOperation(request);
        request.addBody("image", Base64Util.encode(imgData));
        request.setUri("https://aip.baidubce.com/rest/2.0/antiporn/v1/detect_gif");
        this.postOperation(request);
        return this.requestServer(request);
    }

    /**
     * 反暴恐
     * @param imgData - 二进制图像数据
     * @return JSONObject
     */
    public JSONObject antiTerror(byte[] imgData) {
        // Unlike the two methods above, no format check runs before this request.
        AipRequest request = new AipRequest();
        this.preOperation(request);
        request.addBody("image", Base64Util.encode(imgData));
        request.setUri("https://aip.baidubce.com/rest/2.0/antiterror/v1/detect");
        this.postOperation(request);
        return this.requestServer(request);
    }


    private JSONObject imageCensorUserDefinedHelper(AipRequest baseHttpRequest, HashMap<String, String> options) {
        // For the URL variant the body already holds imgUrl when this runs, and for the byte
        // variant it already holds image.
        this.preOperation(baseHttpRequest);

        // options may be null. Each entry becomes a request field under its own key.
        if (options != null) {
            // Keys and values go in as given, in the map's own iteration order.
            for (Map.Entry<String, String> entry : options.entrySet()) {
                baseHttpRequest.addBody(entry.getKey(), entry.getValue());
            }
        }

        // Both the path and byte variants of imageCensorUserDefined end at this one endpoint.
        baseHttpRequest.setUri("https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/user_defined");
        this.postOperation(baseHttpRequest);
        return this.requestServer(baseHttpRequest);
    }

    /**
     * 场景审核
     * @param imagepath - 图片路径或图片URL
     * @param imgType - 图片类型
     * @param scenes - 审核场景
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject imageCensorComb(String imagepath, EImgType imgType, List<String> scenes,
        HashMap<String, String> options) {
        // Any imgType other than FILE is sent as a URL under "imgUrl".
        if (imgType == EImgType.FILE) {
            try {
                // An IOException from reading is caught here, so the byte overload is only called
                // with a file that was read in full.
                byte[] imageData = Util.readFileByBytes(imagepath);
                return imageCensorComb(imageData, scenes, options);
            } catch (IOException e) {
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            AipRequest baseHttpRequest = new AipRequest();
            // imagepath is sent unchanged as the address; nothing here checks that it is a URL.
            baseHttpRequest.addBody("imgUrl", imagepath);
            // The helper then only adds scenes, options and the raw JSON settings before sending.
            return this.imageCensorCombHelper(baseHttpRequest, scenes, options);
        }
    }

    /**
     * 场景审核
     * @param imgData - 二进制图像数据
     * @param scenes - 审核场景
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject imageCensorComb(byte[] imgData, List<String> scenes, HashMap<String, String> options) {

        AipRequest baseHttpRequest = new AipRequest();
        baseHttpRequest.addBody("image", Base64Util.encode(imgData));
        return this.imageCensorCombHelper(baseHttpRequest, scenes, options);
    }

    private JSONObject imageCensorCombHelper(AipRequest baseHttpRequest, List<String> scenes, HashMap<String, String> options) {
        this.preOperation(baseHttpRequest);
        // Each scene becomes one element in list order, so two scenes give a two-element array
        // that the raw JSON body carries as a real array rather than a string.
        JSONArray array = new JSONArray();

        // scenes must not be null. An empty list sends an empty "scenes" array.
        for (String scene : scenes) {
            array.put(scene);
        }

        baseHttpRequest.addBody("scenes", array);
        if (options != null) {
            Iterator iterator = options.entrySet().iterator();

            while (iterator.hasNext()) {
                // The raw iterator needs this cast; keys and values are added as strings.
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                baseHttpRequest.addBody(entry.getKey(), entry.getValue());
            }
        }
        baseHttpRequest.setUri("https://aip.baidubce.com/api/v1/solution/direct/img_censor");
        // This endpoint takes a raw JSON body with a matching Content-Type header, unlike the
        // form-style endpoints.
        baseHttpRequest.setBodyFormat(EBodyFormat.RAW_JSON);
        baseHttpRequest.addHeader("Content-Type", "application/json");
        this.postOperation(baseHttpRequest);
        return this.requestServer(baseHttpRequest);
    }


    /**
     * 批量人脸审核
     * @param images - 图片路径或图片URL列表
     * @param imgType - 图片类型
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject faceAudit(List<String> images, EImgType imgType, HashMap<String, String> options) {
        // With FILE every entry of images is read as a local path; any other type treats every
        // entry as a URL.
        if (imgType == EImgType.FILE) {
            try {
                // One byte array per path, kept in list order. If any single file fails to read,
                // the whole batch returns IMAGE_READ_ERROR.
                byte[][] imgDatas = new byte[images.size()][];
                // i counts the array slots filled so far.
                int i = 0;

                String img;
                // The update clause runs after the body has set img from next(), so imgDatas[i]
                // holds the data for the i-th path.
                for (Iterator iterator = images.iterator(); iterator.hasNext(); imgDatas[i++] = Util.readFileByBytes(img)) {
                    img = (String) iterator.next();
                }
                return faceAudit(imgDatas, options);
            } catch (IOException e) {
                // The stack trace goes to standard error and the whole batch is answered with
                // IMAGE_READ_ERROR.
                e.printStackTrace();
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            AipRequest baseHttpRequest = new AipRequest();
            // All URLs go into a single imgUrls field, built by Util.mkString with ',' as
            // separator.
            baseHttpRequest.addBody("imgUrls", Util.mkString(images.iterator(), ','));
            // Options are put in the body here because faceAuditHelper never reads its options
            // argument.
            if (options != null) {
                for (Map.Entry<String, String> entry : options.entrySet()) {
                    baseHttpRequest.addBody(entry.getKey(), entry.getValue());
                }
            }
            return this.faceAuditHelper(baseHttpRequest, options);
        }
    }

    /**
     * 人脸审核
     * @param images - 二进制图像数据
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject faceAudit(byte[][] images, HashMap<String, String> options) {
        AipRequest baseHttpRequest = new AipRequest();
        ArrayList<String> arrayList = new ArrayList<>();

        for (byte[] img : images) {
            // Each image is encoded on its own, and the encoded strings keep the array's order.
            arrayList.add(Base64Util.encode(img));
        }

        // Base64 text contains no commas, so the ',' separator cannot occur inside an encoded
        // entry.
        baseHttpRequest.addBody("images", Util.mkString(arrayList.iterator(), ','));
        if (options != null) {
            Iterator iterator = options.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                baseHttpRequest.addBody(entry.getKey(), entry.getValue());
            }
        }

        return this.faceAuditHelper(baseHttpRequest, options);
    }

    private JSONObject faceAuditHelper(AipRequest baseHttpRequest, HashMap<String, String> options) {
        // Only sets the face audit URI between preOperation and postOperation and sends; the
        // caller has already filled the body.
        this.preOperation(baseHttpRequest);

        baseHttpRequest.setUri("https://aip.baidubce.com/rest/2.0/solution/v1/face_audit");
        this.postOperation(baseHttpRequest);
        return this.requestServer(baseHttpRequest);
    }

    /**
     * 反馈接口
     * @param options - 反馈内容
     * @return JSONObject
     */
    public JSONObject report(JSONArray options) {
        AipRequest request = new AipRequest();
        this.preOperation(request);
        // The feedback array is added as it is, and the raw JSON format set below sends it as a
        // JSON array.
        request.addBody("feedback", options);
        request.setUri("https://aip.baidubce.com/rpc/2.0/feedback/v1/report");
        request.setBodyFormat(EBodyFormat.RAW_JSON);
        request.addHeader("Content-Type", "application/json");
        this.postOperation(request);
        return this.requestServer(request);
    }


    /**
     * 自定义审核
     * @param image - 图片路径或图片URL
     * @param imgType - 图片类型
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject imageCensorUserDefined(String image, EImgType imgType, HashMap<String,String> options) {
        // Same FILE-or-URL split as imageCensorComb, ending at the user-defined endpoint.
        if (imgType == EImgType.FILE) {
            try {
                byte[] imageData = Util.readFileByBytes(image);
                return imageCensorUserDefined(imageData, options);
            } catch (IOException e) {
                return AipError.IMAGE_READ_ERROR.toJsonResult();
            }
        } else {
            AipRequest baseHttpRequest = new AipRequest();
            // The URL travels in imgUrl through the same helper and options handling as the byte
            // variant.
            baseHttpRequest.addBody("imgUrl", image);
            return this.imageCensorUserDefinedHelper(baseHttpRequest, options);
        }
    }

    /**
     * 自定义审核
     * @param imgData - 二进制图像数据
     * @param options - 可选参数
     * @return JSONObject
     */
    public JSONObject imageCensorUserDefined(byte[] imgData, HashMap<String, String> options) {

        AipRequest baseHttpRequest = new AipRequest();
        baseHttpRequest.addBody("image", Base64Util.encode(imgData));
        return this.imageCensorUserDefinedHelper(baseHttpRequest, options);
    }


    /**
     * This is an exact string match against imgType, so only that one format passes.
     */
    private JSONObject checkImgFormat(byte[] imgData, String imgType) {
        // Being private, it is called only from antiPornGif, which passes "gif".
        String uuid = ImageUtil.getImageFormatByBytes(imgData);
        if (!uuid.equals(imgType)) {
            return AipError.UNSUPPORTED_IMAGE_FORMAT_ERROR.toJsonResult();
        }
        return AipError.SUCCESS.toJsonResult();
    }

}
