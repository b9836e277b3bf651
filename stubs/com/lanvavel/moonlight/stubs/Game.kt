// Stand-in for the game's server (with GameServer): its in-memory state (players with their keys,
// first name, email, password, wallet and story position; running events) and the answer of each
// call, in the JSON shapes the app's entities read. Story, products and assets: game-data.json.
package com.lanvavel.moonlight.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.lanvavel.moonlight.stubs.GameServer.ApiError
import com.lanvavel.moonlight.stubs.GameServer.Call
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.UUID

object Game {
    // Error codes: the HTTP status, then the case (ErrorSpecificCode's codes have one)
    const val BAD_REQUEST = "400"
    const val AUTHENTICATION_REQUIRED = "401"
    const val WALLET_EMPTY = "402"
    const val WRONG_CREDENTIALS = "403"
    const val NOT_FOUND = "404"
    const val FACEBOOK_NO_ACCOUNT = "404.1"
    const val EMAIL_TAKEN = "409"
    const val DAILY_REWARD_REACHED = "429"
    const val SERVER_ERROR = "500"

    private const val MAIN_STORYLINE = 8
    private const val INTRO_STORYLINE = 1
    private const val EVENT_DAYS = 7L

    private val data: JsonObject = Game::class.java.getResourceAsStream("game-data.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }
    private val dates = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    class Player(val id: Int, var firstname: String, val dialogPrice: Int) {
        var publicKey = ""
        var privateKey = ""
        var email: String? = null
        var password: String? = null
        var facebookId: String? = null
        var avatar = 1
        var actionPoints = 0
        var bonusActionPoints = 0
        val maxDailyActionPoints = data["maxDailyActionPoints"].asInt
        var freeLevel = true
        var neilBonusUsed = false
        var adRewardViews = 0
        var lastConnection: LocalDate? = null
        /** Story position per storyline: episode index, moment index. */
        val positions = HashMap<Int, IntArray>()
        val started = HashSet<Int>()
        val pendingBonuses = HashMap<String, MutableList<JsonObject>>()
        /** Bank-event bonuses given to vampires: bonus action points per vampire's storyline (his id). */
        val vampireBonuses = HashMap<Int, Int>()
        val notifications = ArrayList<JsonObject>()

        init { newKeys() }

        /** A logout ends the session: its keys no longer sign. */
        fun newKeys() {
            publicKey = UUID.randomUUID().toString()
            privateKey = UUID.randomUUID().toString()
        }
    }

    class Route(val method: String, pattern: String, val open: Boolean, val handler: (Call) -> JsonElement) {
        val regex = Regex(pattern.replace(Regex("\\{(\\w+)\\}"), "(?<$1>[^/]+)"))
        val names = Regex("\\{(\\w+)\\}").findAll(pattern).map { it.groupValues[1] }.toList()
    }

    private val players = ArrayList<Player>()
    private val events = LinkedHashMap<String, JsonObject>()
    private var transactions = 0

    init {
        data["players"].asJsonArray.forEach {
            val seed = it.asJsonObject
            newPlayer(seed["firstname"].asString, data["dialogPrice"].asInt).apply {
                email = seed["email"].asString
                password = seed["password"].asString
            }
        }
    }

    // Signed calls (v2/) then bank calls (bma/v1/); open = allowed with the anonymous key
    private val apiRoutes = listOf(
        Route("POST", "session", true) { login(it) },
        Route("POST", "session/facebook", true) { loginFacebook(it) },
        Route("DELETE", "session", false) { it.me.newKeys(); JsonNull.INSTANCE },
        Route("POST", "users", true) { fastRegister(it) },
        Route("POST", "users/facebook", true) { checkFreeFacebook(it); fastRegister(it); linkFacebook(it) },
        Route("POST", "users/password", true) { forgottenPassword(it) },
        Route("GET", "user", false) { connect(it.me); session(it.me) },
        Route("PUT", "user/avatar", false) { it.me.avatar = it.int("avatar"); JsonPrimitive(it.me.avatar) },
        Route("PUT", "user/firstname", false) { setFirstname(it) },
        Route("PUT", "user/registration", false) { register(it) },
        Route("PUT", "user/email", false) { editEmail(it) },
        Route("POST", "user/facebook", false) { checkFreeFacebook(it); linkFacebook(it) },
        Route("DELETE", "user/facebook", false) { it.me.facebookId = null; session(it.me) },
        Route("GET", "storylines/{storyline}/story", false) { story(it) },
        Route("POST", "storylines/{storyline}/story/episode", false) { episodeStart(it) },
        Route("POST", "storylines/{storyline}/story/end", false) { advance(it, "DialogScene") },
        Route("POST", "storylines/{storyline}/story/places/{placeId}", false) { move(it) },
        Route("POST", "storylines/{storyline}/story/dialogs/{dialogId}", false) { talk(it) },
        Route("GET", "storylines/{storyline}/npcs", true) { npcs(it) },
        Route("GET", "storylines/{storyline}/statistics", false) { statistics(it) },
        Route("GET", "pictures", false) { pictures(it) },
        Route("GET", "pictures/album", false) { album(it) },
        Route("POST", "replay/episodes/{episodeId}", false) { startReplay(it) },
        Route("POST", "replay/intro", false) { restart(it.me, INTRO_STORYLINE) },
        Route("POST", "replay/storylines/{storyline}", false) { restart(it.me, storyline(it)) },
        Route("POST", "support/questions", false) { it.int("questionId"); it.param("message"); JsonNull.INSTANCE },
        Route("POST", "marketing/free-level", false) { freeLevel(it) },
        Route("POST", "marketing/ad-rewards", false) { adReward(it) },
        Route("GET", "marketing/doubled-levels", false) { data["doubledLevels"] },
        Route("GET", "events/neil-release/levels", false) { neilLevels(it) },
        Route("GET", "events/corona2/levels", false) { eventLevels("corona2") },
        Route("GET", "events/{event}/bonuses", false) { pendingModel(it) },
        Route("POST", "events/{event}/bonuses/{transactionId}", false) { creditBonus(it) }
    )
    private val bankRoutes = listOf(
        Route("POST", "transactions", true) { transaction(it) }
    )

    fun route(method: String, path: String, signed: Boolean): Pair<Route, Map<String, String>>? {
        (if (signed) apiRoutes else bankRoutes).forEach { route ->
            val match = route.regex.matchEntire(path.trimEnd('/'))
            if (route.method == method && match != null) {
                return route to route.names.associateWith { match.groups[it]!!.value }
            }
        }
        return null
    }

    fun byKey(publicKey: String?) = players.firstOrNull { it.publicKey == publicKey }

    // Session

    private fun newPlayer(firstname: String, dialogPrice: Int) =
        Player(players.size + 1, firstname, dialogPrice).also { players.add(it) }

    private fun fastRegister(call: Call): JsonElement {
        val firstname = call.param("firstname").trim()
        if (firstname.isEmpty()) throw ApiError(400, BAD_REQUEST, "Please give a first name")
        call.params["email"]?.let { checkFreeEmail(it) }
        val price = call.params["playerDialogPrice"]?.toIntOrNull() ?: data["dialogPrice"].asInt
        call.player = newPlayer(firstname, price).also { it.email = call.params["email"]; connect(it) }
        return session(call.me)
    }

    private fun login(call: Call): JsonElement {
        val player = players.firstOrNull { it.email.equals(call.param("email"), true) }
        if (player == null || player.password != call.param("password")) {
            throw ApiError(403, WRONG_CREDENTIALS, "Wrong email or password")
        }
        call.player = player.also { connect(it) }
        return session(player)
    }

    private fun loginFacebook(call: Call): JsonElement {
        val player = players.firstOrNull { it.facebookId == call.param("userId") }
            ?: throw ApiError(404, FACEBOOK_NO_ACCOUNT, "No account is linked to this Facebook account")
        call.player = player.also { connect(it) }
        return session(player)
    }

    private fun checkFreeFacebook(call: Call) {
        if (players.any { it.facebookId == call.param("userId") && it != call.player }) {
            throw ApiError(409, EMAIL_TAKEN, "This Facebook account is linked to another player")
        }
    }

    private fun linkFacebook(call: Call): JsonElement {
        call.me.facebookId = call.param("userId")
        return session(call.me)
    }

    private fun forgottenPassword(call: Call): JsonElement {
        if (players.none { it.email.equals(call.param("email"), true) }) {
            throw ApiError(404, NOT_FOUND, "No account uses this email")
        }
        return JsonNull.INSTANCE
    }

    /** Gives an email and a password to a player who has none. */
    private fun register(call: Call): JsonElement {
        if (call.me.password != null) throw ApiError(400, BAD_REQUEST, "Already registered")
        call.me.email = validEmail(call)
        call.me.password = call.param("password").takeIf { it.isNotEmpty() } ?: throw ApiError(400, BAD_REQUEST, "Please give a password")
        return session(call.me)
    }

    private fun editEmail(call: Call): JsonElement {
        if (call.me.password != call.param("password")) throw ApiError(403, WRONG_CREDENTIALS, "Wrong password")
        call.me.email = validEmail(call)
        return JsonPrimitive(call.me.email)
    }

    private fun validEmail(call: Call) = call.param("email").trim().also {
        if (!it.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw ApiError(400, BAD_REQUEST, "Invalid email")
        checkFreeEmail(it)
    }

    private fun checkFreeEmail(email: String) {
        if (players.any { it.email.equals(email, true) }) {
            throw ApiError(409, EMAIL_TAKEN, "This email is already used")
        }
    }

    private fun setFirstname(call: Call): JsonElement {
        val firstname = call.param("firstname").trim()
        if (firstname.isEmpty()) throw ApiError(400, BAD_REQUEST, "Please give a first name")
        call.me.firstname = firstname
        return JsonPrimitive(firstname)
    }

    /** The first call of a day refills the action points to the daily maximum, and the ad views. */
    private fun connect(player: Player) {
        if (player.lastConnection == LocalDate.now()) return
        player.lastConnection = LocalDate.now()
        player.actionPoints = maxOf(player.actionPoints, player.maxDailyActionPoints)
        player.adRewardViews = data["adRewardView"].asInt
        notify(player, "FirstConnectionNotification", JsonObject().apply {
            addProperty("actionPointsNewAmount", player.actionPoints)
            addProperty("maxDailyActionPoints", player.maxDailyActionPoints)
        })
    }

    private fun session(player: Player) = JsonObject().apply {
        add("user", JsonObject().apply {
            addProperty("id", player.id)
            addProperty("firstname", player.firstname)
            addProperty("hasPassword", player.password != null)
            addProperty("hasFacebookId", player.facebookId != null)
            add("authentification", JsonObject().apply { addProperty("email", player.email) })
            add("player", playerJson(player))
        })
        add("userSession", JsonObject().apply {
            addProperty("publicKey", player.publicKey)
            addProperty("privateKey", player.privateKey)
        })
        add("storylineStateList", JsonArray().apply {
            data["storylines"].asJsonObject.keySet().forEach { id ->
                add(JsonObject().apply {
                    addProperty("storylineId", id.toInt())
                    addProperty("started", id.toInt() in player.started)
                })
            }
        })
        add("mainStory", JsonObject())
        add("marketing", JsonArray().apply { add(marketing(player)) })
        add("registration", JsonObject())
    }

    private fun playerJson(player: Player) = JsonObject().apply {
        addProperty("id", player.id)
        addProperty("name", player.firstname)
        addProperty("avatar", player.avatar)
        add("storylinesCurrencies", JsonObject().apply {
            add(MAIN_STORYLINE.toString(), JsonObject().apply {
                addProperty("actionPoints", player.actionPoints)
                addProperty("maxDailyActionPoints", player.maxDailyActionPoints)
                addProperty("bonusActionPoints", player.bonusActionPoints)
            })
            player.vampireBonuses.forEach { (storyline, points) ->
                add(storyline.toString(), JsonObject().apply { addProperty("bonusActionPoints", points) })
            }
        })
    }

    private fun marketing(player: Player) = JsonObject().apply {
        add("storyline", JsonObject().apply { addProperty("id", MAIN_STORYLINE) })
        addProperty("adRewardView", player.adRewardViews)
        addProperty("freeLevelAmount", data["freeLevelAmount"].asInt)
        addProperty("freeLevel", player.freeLevel)
    }

    // Story: each storyline is a list of episodes, each a list of moments (StoryData JSON)

    private fun storyline(call: Call) = call.params["storyline"]?.toIntOrNull() ?: MAIN_STORYLINE

    private fun episodes(storyline: Int) = (data["storylines"].asJsonObject[storyline.toString()]
        ?: throw ApiError(404, NOT_FOUND, "No storyline $storyline")).asJsonArray

    private fun position(player: Player, storyline: Int) = player.positions.getOrPut(storyline) { intArrayOf(0, 0) }

    private fun moment(player: Player, storyline: Int): JsonObject {
        val (episode, moment) = position(player, storyline)
        val episodeJson = episodes(storyline)[episode].asJsonObject
        return episodeJson["moments"].asJsonArray[moment].asJsonObject.deepCopy().apply {
            add("state", JsonObject().apply { add("episode", episodeInfo(episodeJson)) })
        }
    }

    private fun episodeInfo(episode: JsonObject) = JsonObject().apply {
        listOf("id", "number", "title").forEach { add(it, episode[it]) }
    }

    private fun story(call: Call): JsonElement {
        call.me.started.add(storyline(call))
        return moment(call.me, storyline(call))
    }

    /** Next moment of the episode; the last moment (a NullMoment) stays until episodeStart. */
    private fun advance(call: Call, type: String): JsonElement {
        val storyline = storyline(call)
        val current = moment(call.me, storyline)
        if (current["type"].asString != type) throw ApiError(400, BAD_REQUEST, "Not possible at this moment")
        val position = position(call.me, storyline)
        if (position[1] < episodes(storyline)[position[0]].asJsonObject["moments"].asJsonArray.size() - 1) position[1]++
        return moment(call.me, storyline)
    }

    private fun talk(call: Call): JsonElement {
        val dialogs = moment(call.me, storyline(call))["moment"].asJsonObject["dialogs"]?.asJsonArray ?: JsonArray()
        if (dialogs.none { it.asJsonObject["id"].asInt == call.int("dialogId") }) {
            throw ApiError(400, BAD_REQUEST, "No such answer")
        }
        val price = call.me.dialogPrice
        if (call.me.actionPoints < price) throw ApiError(402, WALLET_EMPTY, "Not enough action points")
        return advance(call, "DialogScene").also { credit(call.me, -price) }
    }

    private fun move(call: Call): JsonElement {
        val moves = moment(call.me, storyline(call))["moment"].asJsonObject["moves"]?.asJsonArray ?: JsonArray()
        if (moves.none { it.asJsonObject["destinationPlace"].asJsonObject["id"].asInt == call.int("placeId") }) {
            throw ApiError(400, BAD_REQUEST, "No way to this place")
        }
        return advance(call, "Place")
    }

    private fun episodeStart(call: Call): JsonElement {
        val storyline = storyline(call)
        val next = moment(call.me, storyline)["moment"].asJsonObject["nextEpisode"]
        if (next == null || next.isJsonNull) throw ApiError(400, BAD_REQUEST, "No next episode")
        val position = position(call.me, storyline)
        position[0]++
        position[1] = 0
        notify(call.me, "StartEpisodeNotification", JsonObject().apply {
            add("episode", episodeInfo(episodes(storyline)[position[0]].asJsonObject))
        })
        return moment(call.me, storyline)
    }

    private fun startReplay(call: Call): JsonElement {
        val index = episodes(MAIN_STORYLINE).indexOfFirst { it.asJsonObject["id"].asInt == call.int("episodeId") }
        if (index < 0 || index > position(call.me, MAIN_STORYLINE)[0]) throw ApiError(400, BAD_REQUEST, "Episode not reached")
        position(call.me, MAIN_STORYLINE).apply { this[0] = index; this[1] = 0 }
        return JsonNull.INSTANCE
    }

    private fun restart(player: Player, storyline: Int): JsonElement {
        episodes(storyline)
        position(player, storyline).apply { this[0] = 0; this[1] = 0 }
        return JsonNull.INSTANCE
    }

    /** Episodes reached unlock their pictures. */
    private fun unlockedPictures(player: Player) = data["pictures"].asJsonArray.map { it.asJsonObject }.filter { picture ->
        episodes(MAIN_STORYLINE).take(position(player, MAIN_STORYLINE)[0] + 1)
            .any { it.asJsonObject["id"].asInt == picture["episodeId"].asInt }
    }

    private fun pictures(call: Call) = JsonObject().apply {
        add("pictures", JsonArray().apply { unlockedPictures(call.me).forEach { add(it) } })
    }

    private fun album(call: Call) = JsonArray().apply {
        unlockedPictures(call.me).forEach { add(JsonObject().apply { add("picture", it) }) }
    }

    /** The characters met in a storyline's scenes. */
    private fun npcs(call: Call) = JsonArray().apply {
        val ids = episodes(storyline(call)).flatMap { it.asJsonObject["moments"].asJsonArray }
            .mapNotNull { it.asJsonObject["moment"].asJsonObject["scene"]?.asJsonObject?.get("npc")?.asJsonObject?.get("id")?.asInt }
        data["npcs"].asJsonArray.filter { it.asJsonObject["id"].asInt in ids }.forEach { add(it) }
    }

    private fun statistics(call: Call) = JsonObject().apply {
        add("oneShots", JsonArray())
        add("chapterDetails", JsonObject().apply {
            val reached = position(call.me, storyline(call))[0]
            episodes(storyline(call)).take(reached + 1).forEachIndexed { index, it ->
                val episode = it.asJsonObject
                // id, number, has an illustration, moments, finished, price, title
                add(episode["number"].asString, JsonArray().apply {
                    add(episode["id"]); add(episode["number"])
                    add(data["pictures"].asJsonArray.any { p -> p.asJsonObject["episodeId"] == episode["id"] })
                    add(episode["moments"].asJsonArray.size()); add(index < reached); add(0); add(episode["title"])
                })
            }
        })
    }

    // Wallet, marketing and bank

    private fun credit(player: Player, change: Int) {
        player.actionPoints += change
        notify(player, "ActionPointNotification", JsonObject().apply {
            addProperty("change", change)
            addProperty("newAmount", player.actionPoints)
        })
    }

    private fun freeLevel(call: Call): JsonElement {
        if (!call.me.freeLevel) throw ApiError(400, BAD_REQUEST, "The free level is already taken")
        call.me.freeLevel = false
        credit(call.me, data["freeLevelAmount"].asInt)
        return JsonArray().apply { add(marketing(call.me)) }
    }

    /** An ad watched: its reward, a few times a day (adRewardView: the views left today). */
    private fun adReward(call: Call): JsonElement {
        connect(call.me)
        if (call.me.adRewardViews <= 0) throw ApiError(429, DAILY_REWARD_REACHED, "No more rewards today")
        call.me.adRewardViews--
        credit(call.me, call.int("amount"))
        return JsonPrimitive(call.me.actionPoints)
    }

    private fun product(sku: String) = data["products"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["sku"].asString == sku } ?: throw ApiError(404, NOT_FOUND, "No product $sku")

    /** A store purchase the app reports: credits the product, and a bonus per running bank event. */
    private fun transaction(call: Call): JsonElement {
        val player = players.firstOrNull { it.id == call.int("userId") } ?: throw ApiError(404, NOT_FOUND, "No such player")
        val product = product(call.param("sku"))
        call.player = player
        credit(player, product["actionPoints"].asInt)
        val id = ++transactions
        bankEvents.keySet().filter { running(it) && product["level"].asInt in levels(it) }.forEach { event ->
            player.pendingBonuses.getOrPut(event) { ArrayList() }.add(JsonObject().apply {
                addProperty("transactionId", id)
                addProperty("created", dates.format(Date()))
                addProperty("productId", product["level"].asInt)
                addProperty("value", product["actionPoints"].asInt / 2)
                addProperty("storylineSlug", "")
            })
            notify(player, bankEvents[event].asJsonObject["pendingNotification"].asString, JsonObject())
        }
        return JsonObject().apply {
            call.params.forEach { (k, v) -> addProperty(k, v) }
            addProperty("userId", player.id)
            addProperty("token", UUID.randomUUID().toString())
        }
    }

    // Bank events (Neil release, Corona 2): bonus levels, pending bonuses, credit

    private val bankEvents get() = data["events"].asJsonObject

    private fun event(call: Call) = call.param("event").also { if (!bankEvents.has(it)) throw ApiError(404, NOT_FOUND, "No event $it") }

    private fun running(event: String) = events[bankEvents[event].asJsonObject["type"].asString]?.let { ongoing(it) } == true

    private fun ongoing(event: JsonObject) = dates.parse(event["endDate"].asString).after(Date())

    private fun levels(event: String) = bankEvents[event].asJsonObject["levels"].asJsonArray.map { it.asInt }

    private fun eventLevels(event: String) = JsonArray().apply { if (running(event)) levels(event).forEach { add(it) } }

    private fun neilLevels(call: Call) = JsonObject().apply {
        add("availableLevels", eventLevels("neil-release"))
        addProperty("neilAvailable", !call.me.neilBonusUsed)
    }

    private fun pendingModel(call: Call) = JsonObject().apply {
        val event = event(call)
        add("pendingBonuses", JsonArray().apply { call.me.pendingBonuses[event]?.forEach { add(it) } })
        add("dates", events[bankEvents[event].asJsonObject["type"].asString]?.let { e ->
            JsonObject().apply { addProperty("current", dates.format(Date())); add("limitDate", e["endDate"]) }
        } ?: JsonNull.INSTANCE)
        addProperty("neilBonusUsed", call.me.neilBonusUsed)
    }

    /** Gives a pending bonus to a vampire (his name): bonus action points in his storyline; Neil's once per event. */
    private fun creditBonus(call: Call): JsonElement {
        val event = event(call)
        val bonuses = call.me.pendingBonuses[event] ?: ArrayList()
        val bonus = bonuses.firstOrNull { it["transactionId"].asInt == call.int("transactionId") }
            ?: throw ApiError(404, NOT_FOUND, "No such bonus")
        val vampire = data["npcs"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["name"].asString.equals(call.param("storyline"), true) } ?: throw ApiError(404, NOT_FOUND, "No such vampire")
        bonuses.remove(bonus)
        if (call.param("storyline").equals("neil", true)) call.me.neilBonusUsed = true
        call.me.vampireBonuses.merge(vampire["id"].asInt, bonus["value"].asInt) { a, b -> a + b }
        return playerJson(call.me)
    }

    // Notifications: one-shot ones per player, events in every answer until their end

    private fun notify(player: Player, type: String, fields: JsonObject) {
        player.notifications.add(fields.deepCopy().apply { addProperty("type", type) })
    }

    /** From GameServer.notify: {type, fields, publicKey}. */
    fun notify(request: JsonObject) {
        val type = request["type"].asString
        val fields = request["fields"].asJsonObject
        if (type.endsWith("EventNotification")) {
            if (!fields.has("endDate")) fields.addProperty("endDate", dates.format(Date(System.currentTimeMillis() + EVENT_DAYS * 86_400_000)))
            events[type] = fields.apply { addProperty("type", type) }
        } else {
            val key = request["publicKey"]?.takeUnless { it.isJsonNull }?.asString
            players.filter { key == null || it.publicKey == key }.forEach { notify(it, type, fields) }
        }
    }

    fun notifications(player: Player?) = JsonArray().apply {
        events.values.filter { ongoing(it) }.forEach { event ->
            add(event.deepCopy().apply { addProperty("currentDate", dates.format(Date())) })
        }
        player?.notifications?.forEach { add(it) }
        player?.notifications?.clear()
    }

    // Assets and pages

    /** Placeholder asset of the extension: content type and bytes (none if unknown). */
    fun asset(extension: String): Pair<String, ByteArray> {
        val asset = data["assets"].asJsonObject[extension]?.asJsonObject ?: return "text/plain" to ByteArray(0)
        return asset["contentType"].asString to GameServer.decode(asset["base64"].asString)
    }

    fun page(name: String) = "<html><body><h1>${data["pages"].asJsonObject[name].asString}</h1></body></html>"
}
