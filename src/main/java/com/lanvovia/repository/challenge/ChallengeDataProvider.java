/*
 * Contract for fetching all challenges and for joining one challenge by id with string parameters;
 * both calls may throw IOException.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ChallengeDataProvider {
    List<Challenge> load() throws IOException;

    Challenge participate(String challengeId, Map<String, String> params) throws IOException;
}
