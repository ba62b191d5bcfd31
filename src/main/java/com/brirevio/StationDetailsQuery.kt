/*
 * Turns a GraphQL response about a station into typed objects using Apollo's ResponseReader, and
 * writes lists of nodes back out through ResponseWriter. Parsing starts at ResponseParser.map,
 * which hands the root reader to Data; from there each nested group passes a sub-reader down to
 * the next type's invoke factory: Data to StationDetails, then on to the podcasts, recently
 * played, schedule, modules and playlist branches. Each adapter is a stateless singleton object
 * that implements a Kotlin function type, so it can be passed wherever the reader or writer API
 * expects a lambda. For list fields, a ListItemReader adapter wraps a plain ResponseReader
 * adapter, and a matching ListWriter serialises the nodes through their marshaller.
 */
package com.brirevio

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.brirevio.clip.Clip
import com.brirevio.clip.PodcastModel
import com.brirevio.clip.Station

/**
 * Groups the adapters by the response type whose fields they read; the nested classes only serve
 * as namespaces and hold no state.
 */
class StationDetailsQuery {
    class StationPlaylist {
        class Nodes {
            class Fields {
                /**
                 * Reads one PlaylistNode from a station playlist's nested object reader by
                 * delegating to PlaylistNode's invoke factory.
                 */
                object ShowFromReader : (ResponseReader) -> PlaylistNode {
                    override  fun invoke(reader: ResponseReader): PlaylistNode = PlaylistNode.invoke(reader)
                }
            }
        }
    }

    class StationCustomModule {
        class Nodes {
            /**
             * Two layers handle one list element: the outer object receives the ListItemReader for
             * the element and asks it to read an object, and the inner object builds the node from
             * the ResponseReader that call provides.
             */
            object GenreFromBufferedReader : (ResponseReader.ListItemReader) -> StationCustomModuleNode {
                object GenreFromReader : (ResponseReader) -> StationCustomModuleNode {
                    override  fun invoke(reader: ResponseReader): StationCustomModuleNode = StationCustomModuleNode.invoke(reader)
                }
                /**
                 * readObject hands GenreFromReader the element's object reader, so the node is
                 * built only for this element and cannot read its siblings.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): StationCustomModuleNode = reader.readObject<StationCustomModuleNode> (GenreFromReader)
            }
        }
        /**
         * Serialises a list of StationCustomModuleNode in order, one writeObject call per element,
         * so the written list keeps the same length as the parsed one.
         */
        object GenreListWriter : (List<StationCustomModuleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeGenres(list: List<StationCustomModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // A null list makes no calls. A null element still makes one writeObject call,
                    // with a null marshaller, so a list such as [a, null, b] produces three items.
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            /**
             * Lets the object stand in for the two-argument function type expected by a
             * list-writing call, forwarding to writeGenres unchanged.
             */
            override  fun invoke(list: List<StationCustomModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeGenres(list, listItemWriter)
        }
    }

    class StationDetails {
        class Fragments {
            class Fields {
                /**
                 * Reads the Station fragment from the same reader as the StationDetails object, so
                 * the fragment's fields come from that object rather than from a child.
                 */
                object ScheduleFromReader : (ResponseReader) -> Station {
                    override  fun invoke(reader: ResponseReader): Station = Station.invoke(reader)
                }
            }
        }

        /**
         * One reader per child object of StationDetails: podcasts, recently played, schedule,
         * modules and playlist. Each receives only the sub-reader for its own field.
         */
        class Fields {
            object ArtistFromReader : (ResponseReader) -> AllStationPodcasts {
                override  fun invoke(reader: ResponseReader): AllStationPodcasts = AllStationPodcasts.invoke(reader)
            }

            object AlbumFromReader : (ResponseReader) -> RecentlyPlayed {
                override  fun invoke(reader: ResponseReader): RecentlyPlayed = RecentlyPlayed.invoke(reader)
            }

            object TrackFromReader : (ResponseReader) -> Schedule {
                override  fun invoke(reader: ResponseReader): Schedule = Schedule.invoke(reader)
            }

            /**
             * Starts the module branch: StationModules, then StationModuleNode,
             * StationCustomModule and StationCustomModuleNode.
             */
            object StationFromReader : (ResponseReader) -> StationModules {
                override  fun invoke(reader: ResponseReader): StationModules = StationModules.invoke(reader)
            }

            /**
             * Starts the playlist branch, which runs StationPlaylist, PlaylistNode, Playlist,
             * PlaylistClips, PlaylistClipsNode, PlaylistClip and finally the Clip fragment.
             */
            object ProgramFromReader : (ResponseReader) -> StationPlaylist {
                override  fun invoke(reader: ResponseReader): StationPlaylist = StationPlaylist.invoke(reader)
            }
        }
    }

    class StationModules {
        class Nodes {
            object SongFromBufferedReader : (ResponseReader.ListItemReader) -> StationModuleNode {
                object SongFromReader : (ResponseReader) -> StationModuleNode {
                    override  fun invoke(reader: ResponseReader): StationModuleNode = StationModuleNode.invoke(reader)
                }
                /**
                 * Same two-layer pattern as the custom-module list; each element becomes one
                 * StationModuleNode.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): StationModuleNode = reader.readObject<StationModuleNode> (SongFromReader)
            }
        }
        object SongListWriter : (List<StationModuleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeSongs(list: List<StationModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // Applies the same null rules as the other list writers: skip everything for a
                    // null list and write a null-marshaller item for each null element.
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            override  fun invoke(list: List<StationModuleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeSongs(list, listItemWriter)
        }
    }

    class Playlist {
        class Fields {
            /**
             * Builds the clip page of a playlist from the playlist's child object reader.
             */
            object RatingFromReader : (ResponseReader) -> PlaylistClips {
                override  fun invoke(reader: ResponseReader): PlaylistClips = PlaylistClips.invoke(reader)
            }
        }
    }

    class PlaylistClips {
        class Nodes {
            object ImageFromBufferedReader : (ResponseReader.ListItemReader) -> PlaylistClipsNode {
                object ImageFromReader : (ResponseReader) -> PlaylistClipsNode {
                    override  fun invoke(reader: ResponseReader): PlaylistClipsNode = PlaylistClipsNode.invoke(reader)
                }
                /**
                 * Each element becomes one PlaylistClipsNode. The page info for the same
                 * connection is read separately by CaptionFromReader.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): PlaylistClipsNode = reader.readObject<PlaylistClipsNode> (ImageFromReader)
            }
            /**
             * Reads the paging object that sits beside the clip nodes, not inside them.
             */
            object CaptionFromReader : (ResponseReader) -> PlaylistClipsPageInfo {
                override  fun invoke(reader: ResponseReader): PlaylistClipsPageInfo = PlaylistClipsPageInfo.invoke(reader)
            }
        }
        /**
         * Writes the clip nodes in order, keeping null entries as null-marshaller items.
         */
        object ImageListWriter : (List<PlaylistClipsNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeImages(list: List<PlaylistClipsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            override  fun invoke(list: List<PlaylistClipsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeImages(list, listItemWriter)
        }
    }

    class StationModuleNode {
        class Fields {
            /**
             * Reads a module node's nested custom-module object, which in turn holds its own node
             * list.
             */
            object TagFromReader : (ResponseReader) -> StationCustomModule {
                override  fun invoke(reader: ResponseReader): StationCustomModule = StationCustomModule.invoke(reader)
            }
        }
    }

    class PlaylistNode {
        class Fields {
            /**
             * Reads the playlist object held by a station playlist node.
             */
            object PlainFromReader : (ResponseReader) -> Playlist {
                override  fun invoke(reader: ResponseReader): Playlist = Playlist.invoke(reader)
            }
        }
    }

    class Schedule {
        class Nodes {
            object EpisodeFromBufferedReader : (ResponseReader.ListItemReader) -> ScheduleNode {
                object EpisodeFromReader : (ResponseReader) -> ScheduleNode {
                    override  fun invoke(reader: ResponseReader): ScheduleNode = ScheduleNode.invoke(reader)
                }
                /**
                 * Each schedule element becomes one ScheduleNode. Paging for the schedule is read
                 * by EpisodeInfoFromReader.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): ScheduleNode = reader.readObject<ScheduleNode> (EpisodeFromReader)
            }
            /**
             * Reads the schedule's page info from its own sub-reader.
             */
            object EpisodeInfoFromReader : (ResponseReader) -> PageInfo {
                override  fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
            }
        }
        object EpisodeListWriter : (List<ScheduleNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeEpisodes(list: List<ScheduleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // Writes the schedule nodes in their parsed order, with the same null handling
                    // as the other list writers.
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            override  fun invoke(list: List<ScheduleNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeEpisodes(list, listItemWriter)
        }
    }

    class AllStationPodcastsNode {
        class Fragments {
            class Fields {
                /**
                 * Reads the PodcastModel fragment from the podcast node's own reader, so the
                 * fragment shares that node's fields.
                 */
                object MediaItemFromReader : (ResponseReader) -> PodcastModel {
                    override  fun invoke(reader: ResponseReader): PodcastModel = PodcastModel.invoke(reader)
                }
            }
        }
    }

    class PlaylistClipsNode {
        class Fields {
            /**
             * Reads the single clip object nested in a playlist clips node.
             */
            object PlaylistClipFromReader : (ResponseReader) -> PlaylistClip {
                override  fun invoke(reader: ResponseReader): PlaylistClip = PlaylistClip.invoke(reader)
            }
        }
    }

    class PlaylistClip {
        class Fragments {
            class Fields {
                /**
                 * Builds the Clip fragment from the PlaylistClip reader itself, not from a child
                 * field.
                 */
                object AttributeFromReader : (ResponseReader) -> Clip {
                    override  fun invoke(reader: ResponseReader): Clip = Clip.invoke(reader)
                }
            }
        }
    }

    class ScheduleNode {
        class Fields {
            /**
             * Reads the Shows object nested in one schedule node.
             */
            object ChildFromReader : (ResponseReader) -> Shows {
                override  fun invoke(reader: ResponseReader): Shows = Shows.invoke(reader)
            }
        }
    }

    class RecentlyPlayedNode {
        class Fields {
            /**
             * Reads the Song object nested in one recently played node.
             */
            object ChildFromReaderB : (ResponseReader) -> Song {
                override  fun invoke(reader: ResponseReader): Song = Song.invoke(reader)
            }
        }
    }

    class AllStationPodcasts {
        class Nodes {
            object ItemFromBufferedReader : (ResponseReader.ListItemReader) -> AllStationPodcastsNode {
                object ItemFromReader : (ResponseReader) -> AllStationPodcastsNode {
                    override  fun invoke(reader: ResponseReader): AllStationPodcastsNode = AllStationPodcastsNode.invoke(reader)
                }
                /**
                 * Each podcast element becomes one AllStationPodcastsNode. The page info for the
                 * podcast list is read separately by SectionFromReader.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): AllStationPodcastsNode = reader.readObject<AllStationPodcastsNode> (ItemFromReader)
            }
            /**
             * Reads the podcast list's paging object.
             */
            object SectionFromReader : (ResponseReader) -> AllStationPodcastsPageInfo {
                override  fun invoke(reader: ResponseReader): AllStationPodcastsPageInfo = AllStationPodcastsPageInfo.invoke(reader)
            }
        }
        object ItemListWriter : (List<AllStationPodcastsNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeItems(list: List<AllStationPodcastsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // Writes the podcast nodes in order, with the same null handling as the other
                    // list writers.
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            override  fun invoke(list: List<AllStationPodcastsNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeItems(list, listItemWriter)
        }
    }

    class RecentlyPlayed {
        class Nodes {
            object LinkFromBufferedReader : (ResponseReader.ListItemReader) -> RecentlyPlayedNode {
                object LinkFromReader : (ResponseReader) -> RecentlyPlayedNode {
                    override  fun invoke(reader: ResponseReader): RecentlyPlayedNode = RecentlyPlayedNode.invoke(reader)
                }
                /**
                 * Each recently played element becomes one RecentlyPlayedNode. Its paging is read
                 * by LinkTargetFromReader.
                 */
                override  fun invoke(reader: ResponseReader.ListItemReader): RecentlyPlayedNode = reader.readObject<RecentlyPlayedNode> (LinkFromReader)
            }
            /**
             * Reads the recently played paging object from its own sub-reader.
             */
            object LinkTargetFromReader : (ResponseReader) -> RecentlyPlayedPageInfo {
                override  fun invoke(reader: ResponseReader): RecentlyPlayedPageInfo = RecentlyPlayedPageInfo.invoke(reader)
            }
        }
        object LinkListWriter : (List<RecentlyPlayedNode?>?, ResponseWriter.ListItemWriter) -> Unit {
            fun writeLinks(list: List<RecentlyPlayedNode?>?, listItemWriter: ResponseWriter.ListItemWriter) {
                    // Writes the recently played nodes in order, with the same null handling as
                    // the other list writers.
                    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }

            override  fun invoke(list: List<RecentlyPlayedNode?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeLinks(list, listItemWriter)
        }
    }

    /**
     * Entry point for parsing a whole response. Apollo calls map with the root reader, and every
     * other adapter in this query is reached only through it.
     */
    class ResponseParser : ResponseFieldMapper<Data> {
        /**
         * Builds the root Data object directly from the root reader, with no extra state or
         * caching between calls.
         */
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    class Data {
        class Fields {
            /**
             * Reads the station details object under the root; from here the five branch readers
             * of StationDetails.Fields take over.
             */
            object FieldFromReader : (ResponseReader) -> StationDetails {
                override  fun invoke(reader: ResponseReader): StationDetails = StationDetails.invoke(reader)
            }
        }
    }
}
