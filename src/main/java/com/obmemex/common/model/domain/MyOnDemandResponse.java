/*
 * Holds a parsed reply describing a two-level tree of on-demand catalogue nodes, filled in by
 * fastjson from the JSON keys named in each @JSONField annotation. The outer object carries a
 * code, two reference strings and an elapsed time next to a response body. The body holds a list
 * of top-level nodes, each pairing one NodeInfoDTO with a list of ChildNodeDTO entries. Nothing is
 * checked or defaulted, so any key missing from the JSON stays null, and code walking the tree
 * must null-check each level.
 */
package com.obmemex.common.model.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MyOnDemandResponse {

    /**
     * Body of the reply; null when the JSON has no "response" key, in which case there is no node
     * list to walk.
     */
    @JSONField(name = "response")
    private ResponseDTO response;
    /**
     * Kept as a String, so the code text from the JSON is stored exactly as given; nothing here
     * checks or converts it.
     */
    @JSONField(name = "responseCode")
    private String responseCode;
    @JSONField(name = "callerReferenceNo")
    private String callerReferenceNo;
    @JSONField(name = "serverReferenceNo")
    private String serverReferenceNo;
    /**
     * Boxed Long, so a missing "elapsedTime" key reads as null rather than as zero.
     */
    @JSONField(name = "elapsedTime")
    private Long elapsedTime;

    public ResponseDTO getResponse() {
        return response;
    }

    public void setResponse(ResponseDTO response) {
        this.response = response;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getCallerReferenceNo() {
        return callerReferenceNo;
    }

    public void setCallerReferenceNo(String callerReferenceNo) {
        this.callerReferenceNo = callerReferenceNo;
    }

    public String getServerReferenceNo() {
        return serverReferenceNo;
    }

    public void setServerReferenceNo(String serverReferenceNo) {
        this.serverReferenceNo = serverReferenceNo;
    }

    public Long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Wrapper whose only content is the top-level node list; the tree is reached through
     * getResponse().getNextLevelNode().
     */
    public static class ResponseDTO {
        @JSONField(name = "nextLevelNode")
        private List<NextLevelNodeDTO> nextLevelNode;

        public List<NextLevelNodeDTO> getNextLevelNode() {
            return nextLevelNode;
        }

        public void setNextLevelNode(List<NextLevelNodeDTO> nextLevelNode) {
            this.nextLevelNode = nextLevelNode;
        }

        /**
         * One top-level entry: its own descriptive data in nodeInfo plus the childNode list
         * beneath it. Either may be null, or the list empty, if the JSON omits or empties them.
         */
        public static class NextLevelNodeDTO {
            @JSONField(name = "nodeInfo")
            private NodeInfoDTO nodeInfo;
            @JSONField(name = "childNode")
            private List<ChildNodeDTO> childNode;

            public NodeInfoDTO getNodeInfo() {
                return nodeInfo;
            }

            public void setNodeInfo(NodeInfoDTO nodeInfo) {
                this.nodeInfo = nodeInfo;
            }

            public List<ChildNodeDTO> getChildNode() {
                return childNode;
            }

            public void setChildNode(List<ChildNodeDTO> childNode) {
                this.childNode = childNode;
            }
            /**
             * Describes the parent node itself; unlike ChildNodeDTO it carries nextTemplate but no
             * image, no category template fields and no display order.
             */
            public static class NodeInfoDTO {
                @JSONField(name = "displayName")
                private String displayName;
                @JSONField(name = "nodeId")
                private String nodeId;
                /**
                 * Flag kept as a String rather than a boolean, so its value is whatever text the
                 * JSON holds and must be compared as text.
                 */
                @JSONField(name = "isAdult")
                private String isAdult;
                @JSONField(name = "nodeTemplate")
                private String nodeTemplate;
                @JSONField(name = "nextTemplate")
                private String nextTemplate;

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getNodeId() {
                    return nodeId;
                }

                public void setNodeId(String nodeId) {
                    this.nodeId = nodeId;
                }

                public String getIsAdult() {
                    return isAdult;
                }

                public void setIsAdult(String isAdult) {
                    this.isAdult = isAdult;
                }

                public String getNodeTemplate() {
                    return nodeTemplate;
                }

                public void setNodeTemplate(String nodeTemplate) {
                    this.nodeTemplate = nodeTemplate;
                }

                public String getNextTemplate() {
                    return nextTemplate;
                }

                public void setNextTemplate(String nextTemplate) {
                    this.nextTemplate = nextTemplate;
                }
            }

            /**
             * One child under a top-level node. It shares displayName, nodeId, isAdult and
             * nodeTemplate with NodeInfoDTO and adds an image, a category template id and config,
             * and an ordering number.
             */
            public static class ChildNodeDTO {
                @JSONField(name = "image")
                private String image;
                @JSONField(name = "categoryTemplateId")
                private String categoryTemplateId;
                @JSONField(name = "nodeTemplate")
                private String nodeTemplate;
                @JSONField(name = "displayName")
                private String displayName;
                /**
                 * Plain string holding whatever the JSON has under this key; its contents are not
                 * parsed here.
                 */
                @JSONField(name = "categoryTemplateConfig")
                private String categoryTemplateConfig;
                @JSONField(name = "nodeId")
                private String nodeId;
                @JSONField(name = "isAdult")
                private String isAdult;
                /**
                 * The JSON key is snake_case while the field is camelCase, and only the annotation
                 * links them. Renaming the field is harmless, but changing the name attribute
                 * stops the value being read. Boxed, so a missing key gives null, not 0.
                 */
                @JSONField(name = "display_order_in_all_cat")
                private Integer displayOrderInAllCat;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getCategoryTemplateId() {
                    return categoryTemplateId;
                }

                public void setCategoryTemplateId(String categoryTemplateId) {
                    this.categoryTemplateId = categoryTemplateId;
                }

                public String getNodeTemplate() {
                    return nodeTemplate;
                }

                public void setNodeTemplate(String nodeTemplate) {
                    this.nodeTemplate = nodeTemplate;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public void setDisplayName(String displayName) {
                    this.displayName = displayName;
                }

                public String getCategoryTemplateConfig() {
                    return categoryTemplateConfig;
                }

                public void setCategoryTemplateConfig(String categoryTemplateConfig) {
                    this.categoryTemplateConfig = categoryTemplateConfig;
                }

                public String getNodeId() {
                    return nodeId;
                }

                public void setNodeId(String nodeId) {
                    this.nodeId = nodeId;
                }

                public String getIsAdult() {
                    return isAdult;
                }

                public void setIsAdult(String isAdult) {
                    this.isAdult = isAdult;
                }

                public Integer getDisplayOrderInAllCat() {
                    return displayOrderInAllCat;
                }

                /**
                 * The parameter keeps the JSON key's spelling; it has no effect on how the value
                 * is stored.
                 */
                public void setDisplayOrderInAllCat(Integer display_order_in_all_cat) {
                    this.displayOrderInAllCat = display_order_in_all_cat;
                }
            }
        }
    }
}
