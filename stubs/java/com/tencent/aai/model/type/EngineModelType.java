/* Stand-in for the speech SDK's engine models (see AAIClient). */
package com.tencent.aai.model.type;

public enum EngineModelType {
    EngineModelType16K
}
