/*
 * Serializable response envelope parsed by Gson: a status code, one UserVO under the JSON key
 * "result", an untyped "resultList" and a list of ValidatorVO entries.
 */
package xds.com.br.xdsauthentication.ValueObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResultVO implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("result")
    @Expose
    private UserVO result;
    /**
     * Object-typed, so a JSON array here becomes a list of maps or primitives, not typed objects.
     */
    @SerializedName("resultList")
    @Expose
    private Object resultList;
    @SerializedName("validators")
    @Expose
    private List<ValidatorVO> validators;

    public ResultVO(){}

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ValidatorVO> getValidators() {
        return validators;
    }

    public void setValidators(List<ValidatorVO> validators) {
        this.validators = validators;
    }

    /**
     * The accessor names differ from the JSON key: getUserVO and setUserVO work on the field
     * mapped to "result".
     */
    public UserVO getUserVO() {
        return result;
    }

    public void setUserVO(UserVO result) {
        this.result = result;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }
}
