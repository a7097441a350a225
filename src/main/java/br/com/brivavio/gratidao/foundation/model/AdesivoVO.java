package br.com.brivavio.gratidao.foundation.model;

/**
 * One sticker under profile/<uid>/adesivos/<key>. status is TODO, DOING or DONE; checked turns true
 * once the unlocked dialog has been shown.
 */
public class AdesivoVO {

    private String status;
    private boolean checked;

    /**
     * The no-arg constructor is required by Firebase Database to deserialize.
     */
    public AdesivoVO() {
    }

    public AdesivoVO(String status, boolean checked) {
        this.status = status;
        this.checked = checked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
