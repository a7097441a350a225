package xds.com.br.xdsjoatadapter.ValueObjects;

/**
 * One list row: the layout to inflate and, optionally, the binding variable id and the object bound
 * to it. A row built with only the layout has no variable (id and object stay null).
 */
public class JoatObject {

    private int bindingRes;
    private Integer bindingObjectID;
    private Object bindingObject;
    private Object extra;

    public JoatObject(int bindingRes) {
        this.bindingRes = bindingRes;
    }

    public JoatObject(int bindingRes, Integer bindingObjectID, Object bindingObject, Object extra) {
        this.bindingRes = bindingRes;
        this.bindingObjectID = bindingObjectID;
        this.bindingObject = bindingObject;
        this.extra = extra;
    }

    public int getBindingRes() {
        return bindingRes;
    }

    public Integer getBindingObjectID() {
        return bindingObjectID;
    }

    public Object getBindingObject() {
        return bindingObject;
    }
}
