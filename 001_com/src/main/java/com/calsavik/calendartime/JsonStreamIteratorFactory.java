/*
 * Builds an iterator that streams values from a JSON lexer through a deserializer. createIterator
 * first calls resolveMode, which may consume the lexer's opening token through consumeArrayStart,
 * and then picks the iterator class for the resolved mode. Because resolving moves the lexer's
 * position, it has to happen before the chosen iterator reads anything.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class JsonStreamIteratorFactory {
    @NonNull
    public static final <T> Iterator<T> createIterator(@NonNull ParseMode parseMode, @NonNull Json json, @NonNull JsonLexer jsonLexer, @NonNull DeserializationStrategy<T> deserializationStrategy) {
        Iterator<T> whitespaceSeparatedIterator;
        Intrinsics.checkNotNullParameter(parseMode, "mode");
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(jsonLexer, "lexer");
        Intrinsics.checkNotNullParameter(deserializationStrategy, "deserializer");
        // resolveMode returns only WHITESPACE_SEPARATED or ARRAY_WRAPPED and throws otherwise, so
        // the AUTO_DETECT branch below is not reached through this call.
        switch (resolveMode(jsonLexer, parseMode)) {
            case WHITESPACE_SEPARATED:
                whitespaceSeparatedIterator = new WhitespaceSeparatedIterator<>(json, jsonLexer, deserializationStrategy);
                break;
            case ARRAY_WRAPPED:
                whitespaceSeparatedIterator = new ArrayWrappedIterator<>(json, jsonLexer, deserializationStrategy);
                break;
            case AUTO_DETECT:
                throw new IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.".toString());
            default:
                throw new NoWhenBranchMatchedException();
        }
        return whitespaceSeparatedIterator;
    }

    public static final ParseMode resolveMode(AbstractJsonLexer lexer, ParseMode mode) {
        switch (mode) {
            case WHITESPACE_SEPARATED:
                return ParseMode.WHITESPACE_SEPARATED;
            case ARRAY_WRAPPED:
                // Explicit array mode requires token code 8 at the lexer's current position;
                // otherwise the lexer's fail method reports the error and the throw marks this
                // path as never returning.
                if (!consumeArrayStart(lexer)) {
                    lexer.fail$kotlinx_serialization_json((byte) 8);
                    throw new KotlinNothingValueException();
                }
                return ParseMode.ARRAY_WRAPPED;
            case AUTO_DETECT:
                // If the next token is code 8, it is consumed and ARRAY_WRAPPED is returned;
                // otherwise nothing is consumed and WHITESPACE_SEPARATED is returned.
                return consumeArrayStart(lexer) ? ParseMode.ARRAY_WRAPPED : ParseMode.WHITESPACE_SEPARATED;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean consumeArrayStart(AbstractJsonLexer lexer) {
        // Peeks without advancing, so a non-matching token stays in place for whichever reader
        // follows.
        if (lexer.peek() == 8) {
            lexer.consume((byte) 8);
            return true;
        }
        return false;
    }

}
