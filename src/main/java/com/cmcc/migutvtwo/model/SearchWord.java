/*
 * Wraps a spellcheck block that holds collation strings and a suggestion list.
 */
package com.cmcc.migutvtwo.model;

import java.util.List;

public class SearchWord {
    private SpellcheckEntity spellcheck;

    public SpellcheckEntity getSpellcheck() {
        return spellcheck;
    }

    public void setSpellcheck(SpellcheckEntity spellcheck) {
        this.spellcheck = spellcheck;
    }

    public static class SpellcheckEntity {
        private List<String> collations;
        /**
         * The suggestion list is stored in a field named docs, while its accessors are named
         * getSuggestions and setSuggestions. Renaming either side must keep the pair in step.
         */
        private List<Suggestions> docs;

        public List<String> getCollations() {
            return collations;
        }

        public List<Suggestions> getSuggestions() {
            return docs;
        }

        public void setCollations(List<String> collations) {
            this.collations = collations;
        }

        public void setSuggestions(List<Suggestions> suggestions) {
            this.docs = suggestions;
        }
    }
}
