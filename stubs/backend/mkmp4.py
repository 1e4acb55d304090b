# Builds a small MP4: one H.264 (baseline) video track, 80x48, 120 samples of 1 s each (120 s);
# the samples are filler bytes (nothing decodes them under Robolectric; the container is real).
import struct, base64, sys

class Bits:
    def __init__(s): s.b=[]
    def u(s,n,v):
        for i in range(n-1,-1,-1): s.b.append((v>>i)&1)
    def ue(s,v):
        v+=1; n=v.bit_length(); s.u(n-1,0); s.u(n,v)
    def trail(s):
        s.b.append(1)
        while len(s.b)%8: s.b.append(0)
    def bytes(s):
        return bytes(int(''.join(map(str,s.b[i:i+8])),2) for i in range(0,len(s.b),8))

def sps():
    b=Bits(); b.u(8,66); b.u(8,0xC0); b.u(8,30)  # profile_idc baseline, constraint flags, level 3.0
    b.ue(0)            # seq_parameter_set_id
    b.ue(0)            # log2_max_frame_num_minus4
    b.ue(2)            # pic_order_cnt_type
    b.ue(1)            # max_num_ref_frames
    b.u(1,0)           # gaps_in_frame_num_value_allowed_flag
    b.ue(4)            # pic_width_in_mbs_minus1 (80 px)
    b.ue(2)            # pic_height_in_map_units_minus1 (48 px)
    b.u(1,1)           # frame_mbs_only_flag
    b.u(1,1)           # direct_8x8_inference_flag
    b.u(1,0)           # frame_cropping_flag
    b.u(1,0)           # vui_parameters_present_flag
    b.trail(); return b'\x67'+b.bytes()

def pps():
    b=Bits(); b.ue(0); b.ue(0)        # pic/seq parameter set ids
    b.u(1,0); b.u(1,0); b.ue(0)       # CAVLC, no field order flag, one slice group
    b.ue(0); b.ue(0); b.u(1,0); b.u(2,0)  # one reference each, no weighted prediction
    b.ue(0); b.ue(0); b.ue(0)         # pic_init_qp/qs and chroma qp offsets 0 (se(0))
    b.u(1,1); b.u(1,0); b.u(1,0)      # deblocking control present, no constrained intra, no redundant pics
    b.trail(); return b'\x68'+b.bytes()

def box(t,*parts): d=b''.join(parts); return struct.pack('>I',8+len(d))+t+d
def full(t,v,f,*parts): return box(t,struct.pack('>I',(v<<24)|f),*parts)

N=120; TS=1000; DUR=N*TS
S=sps(); P=pps()
sample=struct.pack('>I',4)+b'\x65\x88\x84\x00'   # one length-prefixed NAL per sample (filler)
avcC=box(b'avcC',bytes([1,S[1],S[2],S[3],0xFF,0xE1]),struct.pack('>H',len(S)),S,b'\x01',struct.pack('>H',len(P)),P)
avc1=box(b'avc1',b'\0'*6,struct.pack('>H',1),b'\0'*16,struct.pack('>HH',80,48),struct.pack('>II',0x480000,0x480000),
         b'\0'*4,struct.pack('>H',1),b'\0'*32,struct.pack('>H',0x18),struct.pack('>h',-1),avcC)
stsd=full(b'stsd',0,0,struct.pack('>I',1),avc1)
stts=full(b'stts',0,0,struct.pack('>III',1,N,TS))
stsc=full(b'stsc',0,0,struct.pack('>IIII',1,1,N,1))
stsz=full(b'stsz',0,0,struct.pack('>II',len(sample),N))
ftyp=box(b'ftyp',b'isom',struct.pack('>I',512),b'isomavc1mp41')
def moov(off):
    stco=full(b'stco',0,0,struct.pack('>II',1,off))
    stbl=box(b'stbl',stsd,stts,stsc,stsz,stco)
    dinf=box(b'dinf',full(b'dref',0,0,struct.pack('>I',1),full(b'url ',0,1)))
    minf=box(b'minf',full(b'vmhd',0,1,b'\0'*8),dinf,stbl)
    hdlr=full(b'hdlr',0,0,b'\0'*4,b'vide',b'\0'*12,b'VideoHandler\0')
    mdhd=full(b'mdhd',0,0,struct.pack('>IIII',0,0,TS,DUR),struct.pack('>HH',0x55c4,0))
    mdia=box(b'mdia',mdhd,hdlr,minf)
    matrix=struct.pack('>9I',0x10000,0,0,0,0x10000,0,0,0,0x40000000)
    tkhd=full(b'tkhd',0,3,struct.pack('>IIIII',0,0,1,0,DUR),b'\0'*8,struct.pack('>hhhh',0,0,0,0),matrix,struct.pack('>II',80<<16,48<<16))
    mvhd=full(b'mvhd',0,0,struct.pack('>IIII',0,0,TS,DUR),struct.pack('>IH',0x10000,0x100),b'\0'*10,matrix,b'\0'*24,struct.pack('>I',2))
    return box(b'moov',mvhd,box(b'trak',tkhd,mdia))
m=moov(0); off=len(ftyp)+len(m)+8
out=ftyp+moov(off)+box(b'mdat',sample*N)
open(sys.argv[1],'wb').write(out)
print(len(out), base64.b64encode(out).decode()[:60])
