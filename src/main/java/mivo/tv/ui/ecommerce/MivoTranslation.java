/*
 * Pairs a language with a translated text read from JSON by Gson, and holds no lookup logic.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product text in another language.
 */
public class MivoTranslation implements java.io.Serializable {
    /**
     * The language value is kept as sent, and nothing here checks its format or matches it to a
     * locale.
     */
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("translated_text")
    @Expose
    private String translatedText;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
