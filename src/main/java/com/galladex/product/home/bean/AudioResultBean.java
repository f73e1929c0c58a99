/*
 * Holds a parsed response as a nested pair. The outer object carries one ResponseBean, and that
 * stores a request id and a result string.
 */
package com.galladex.product.home.bean;

public class AudioResultBean {

    private ResponseBean Response;

    public ResponseBean getResponse() {
        return Response;
    }

    public void setResponse(ResponseBean Response) {
        this.Response = Response;
    }

    /**
     * Both values are plain strings with no checks, so an unset field reads back as null.
     */
    public static class ResponseBean {

        private String RequestId;
        private String Result;

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setRequestId(String RequestId) {
            this.RequestId = RequestId;
        }
    }
}
